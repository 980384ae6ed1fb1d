package talvator.core;

/**
 * Relative paths and constants for the TAK Server Mission API.
 */
public class MissionApiPaths {

    /** Base path for all mission resources. */
    public static final String MISSIONS_PATH = "api/missions";

    /**
     * Base path with trailing slash. Use when appending a path segment (e.g. mission name).
     * Example: {@code MISSIONS_PATH_SLASH + "MyMission"} → "api/missions/MyMission"
     */
    public static final String MISSIONS_PATH_SLASH = MISSIONS_PATH + "/";

    /** Missions with the default role that are not password protected */
    public static final String MISSIONS_WITH_DEFAULTS_PATH = MISSIONS_PATH + "?defaultRole=true&passwordProtected=false";

    /** A mission without changes and logs. Format arg: mission name. */
    public static final String MISSION_PATH_FORMAT = MISSIONS_PATH_SLASH + "%s?changes=false&logs=false";

    /**
     * Mission default role. Format args: mission name, defaultRole (true/false), extra parameters, creatorUid.
     */
    public static final String MISSION_ROLE_FORMAT = MISSIONS_PATH_SLASH + "%s?defaultRole=%s%s&creatorUid=%s";

    /** Invitation of a client. Format args: mission name, clientUid, creatorUid and, for the first one, role. */
    public static final String INVITE_WITH_ROLE_FORMAT = MISSIONS_PATH_SLASH + "%s/invite/clientUid/%s?creatorUid=%s&role=%s";
    /**
     * Same as INVITE_WITH_ROLE_FORMAT without the role. Format args: mission name, clientUid,
     * creatorUid.
     */
    public static final String INVITE_FORMAT = MISSIONS_PATH_SLASH + "%s/invite/clientUid/%s?creatorUid=%s";

    /** All invitations of a client. Format arg: clientUid. */
    public static final String ALL_INVITATIONS_FORMAT = MISSIONS_PATH_SLASH + "all/invitations?clientUid=%s";

    /** Invitations of a mission. Format arg: mission name. */
    public static final String MISSION_INVITATIONS_FORMAT = MISSIONS_PATH_SLASH + "%s/invitations";

    /** Mission subscription. Format args: mission name, uid. */
    public static final String SUBSCRIPTION_FORMAT = MISSIONS_PATH_SLASH + "%s/subscription?uid=%s";

    /**
     * Produces the same string as SUBSCRIPTION_FORMAT, since MISSIONS_PATH_SLASH is
     * "api/missions/".
     */
    public static final String SUBSCRIPTION_FORMAT_ALT = "api/missions/%s/subscription?uid=%s";

    /** Mission contents. Format args: mission name, content hash. */
    public static final String CONTENTS_HASH_FORMAT = MISSIONS_PATH_SLASH + "%s/contents?hash=%s";

    /**
     * Mission contents by uid. Format args: mission name, uid.
     */
    public static final String CONTENTS_UID_FORMAT = MISSIONS_PATH_SLASH + "%s/contents?uid=%s";

    /**
     * Mission contents by creator. Format args: mission name, creatorUid.
     */
    public static final String CONTENTS_CREATOR_FORMAT = MISSIONS_PATH_SLASH + "%s/contents?creatorUid=%s";

    /**
     * Format arg: mission name.
     */
    public static final String SUBSCRIPTION_ROLES_FORMAT = MISSIONS_PATH_SLASH +  "%s/subscriptions/roles";

    /**
     * Format arg: mission name.
     */
    public static final String SUBSCRIPTIONS_FORMAT = MISSIONS_PATH_SLASH + "%s/subscriptions";

    /**
     * Mission role of a client. Format args: mission name, clientUid, role.
     */
    public static final String ROLE_FORMAT = MISSIONS_PATH_SLASH + "%s/role?clientUid=%s&role=%s";

    /**
     * Lies outside the missions path and takes no format args.
     */
    public static final String GROUPS_ALL_PATH = "api/groups/all";

    /**
     * Format args: name, creatorUid. String.format inserts both as given, so any URL encoding is
     * up to the caller.
     */
    public static final String UPLOAD_FORMAT = "sync/upload?name=%s&creatorUid=%s";

    /**
     * Format arg: hash, inserted as given.
     */
    public static final String CONTENT_HASH_FORMAT = "sync/content?hash=%s";

    /**
     * JSON body holding a single uid. Format arg: uid, placed inside the quotes as given.
     */
    public static final String UIDS_BODY_FORMAT = "{\n" +
            "  \"uids\": [\n" +
            "    \"%s\"\n" +
            "  ]\n" +
            "}";


    /** JSON body with a single hash. Format arg: hash. */
    public static final String HASHES_BODY_FORMAT = "{\n" +
            "  \"hashes\": [\n" +
            "    \"%s\"\n" +
            "  ]\n" +
            "}";

    public static final String AUTHORIZATION_HEADER = "Authorization";

    /**
     * Includes the trailing space, so the token is appended directly, as in BEARER_PREFIX + token.
     */
    public static final String BEARER_PREFIX = "Bearer ";

    public static final String INVITE_TYPE = "t-x-m-i";

    public static final String CONTENT_TYPE = "t-x-m-c";

    // No instances.
    private MissionApiPaths() { }
}
