package talvator.core;

/**
 * The subscription answer: the mission with the subscriber's role.
 */
public class MissionResponse {
    private MissionInfo mission;

    public MissionInfo getMission() {
        return mission;
    }
}
