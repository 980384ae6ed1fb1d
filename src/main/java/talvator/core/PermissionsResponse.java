package talvator.core;

import java.util.List;

/**
 * The subscription roles answer of a mission: one entry per client uid.
 */
public class PermissionsResponse {
    private List<MissionInfo> permissions;

    public List<MissionInfo> getPermissions() {
        return permissions;
    }
}
