// Stand-in for the host's render state (atak.core.df): the current mode g; GL drawing is skipped while it is the mode a.
package atak.core;

public final class df {
    public static final String a = "suspended";
    private static final df INSTANCE = new df();
    public String g = "running";

    public static df a() {
        return INSTANCE;
    }
}
