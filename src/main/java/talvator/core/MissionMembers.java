/*
 * Mutable bean pairing a list of member uids with one mission role. The list is stored and
 * returned as given, and both fields start null.
 */
package talvator.core;

import java.util.List;

public class MissionMembers {

    private List<String> memberUids;

    private MissionRole role;

    public List<String> getMemberUids() {
        return memberUids;
    }

    public MissionRole getRole() {
        return role;
    }

    public void setMemberUids(List<String> memberUids) {
        this.memberUids = memberUids;
    }

    public void setRole(MissionRole role) {
        this.role = role;
    }

    public enum MissionRole {
        MISSION_SUBSCRIBER,
        MISSION_READONLY_SUBSCRIBER,
        MISSION_OWNER
    }
}
