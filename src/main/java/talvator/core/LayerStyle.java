package talvator.core;

/** The drawing style a ShapeLayer carries for its renderer. */
public interface LayerStyle {
}
