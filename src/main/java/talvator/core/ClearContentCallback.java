package talvator.core;

/** Told when the host clears its content; permanent when the data is wiped for good. */
public interface ClearContentCallback {
    void onClearContent(boolean permanent);
}
