package talvator.core;

/**
 * Callback interface that is informed when a countdown finishes.
 */
public interface FinishListener {
    void onFinish();
}
