/*
 * Maps a MissionMembers role to the constant of the same name. Unknown names throw
 * IllegalArgumentException.
 */
package talvator.core;

public enum MissionRole {
    MISSION_SUBSCRIBER,
    MISSION_READONLY_SUBSCRIBER,
    MISSION_OWNER;

    protected static MissionRole fromRoleType(MissionMembers missionMembers) {
        return MissionRole.valueOf(missionMembers.getRole().toString());
    }
}
