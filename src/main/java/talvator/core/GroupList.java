package talvator.core;

import java.util.List;

/**
 * The groups answer of the server.
 */
public class GroupList {
    private List<GroupInfo> items;

    public List<GroupInfo> getItems() {
        return items;
    }
}
