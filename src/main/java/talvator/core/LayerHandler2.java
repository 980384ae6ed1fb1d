package talvator.core;

/** Receives the layer LayerToggle is about to replace; null before the first show. */
public interface LayerHandler2 {
    void handle(ShapeLayer layer);
}
