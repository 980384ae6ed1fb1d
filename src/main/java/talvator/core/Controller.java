package talvator.core;

/**
 * Receives a label renderer, then start, zoom-change and stop callbacks.
 */
public interface Controller {
    void setModel(LabelRenderer model);

    void onStart();

    void onZoomChanged(int zoom);

    void onStop();
}
