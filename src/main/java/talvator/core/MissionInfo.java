/*
 * Mutable bean describing a mission: name, description, id and its members, each with a plain
 * getter and setter. Fields start null, and nothing validates or copies what callers pass in.
 */
package talvator.core;

public class MissionInfo {

    private String name;
    private String description;
    private MissionMembers missionMembers;
    private String id;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public MissionMembers getMissionMembers() {
        return missionMembers;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMissionMembers(MissionMembers missionMembers) {
        this.missionMembers = missionMembers;
    }

    public void setId(String id){
        this.id = id;
    }
}
