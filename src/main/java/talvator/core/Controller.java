package talvator.core;

/**
 * Receives a label renderer, then start, prompt-index and stop callbacks.
 */
public interface Controller {
    void setModel(LabelRenderer model);

    void onStart();

    void setPromptIndex(int promptIndex);

    void onStop();
}
