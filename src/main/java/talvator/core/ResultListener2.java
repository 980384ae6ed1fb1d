package talvator.core;

import java.util.List;

/**
 * Callback receiving either a list of results or an error message.
 */
public interface ResultListener2 {
    /**
     * Called with the results when the request succeeds.
     */
    void onMissions(List<MissionManager> list);

    /**
     * Called with a message instead of results when the request fails.
     */
    void onError(String str);
}
