package talvator.core;

/**
 * A server group of the current user and whether it is active.
 */
public class GroupInfo {
    private String name;
    private boolean active;

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }
}
