package talvator.core;

/**
 * Passes the geometry type and both flags to Shape unchanged.
 */
public abstract class BaseOverlayComponent extends Shape {

    /**
     * Fixed serial version keeps serialized forms compatible while the fields stay the same.
     */
    private static final long serialVersionUID = 1;

    protected BaseOverlayComponent(GeometryType2 geometryType, boolean hasZ, boolean hasM) {
        super(geometryType, hasZ, hasM);
    }
}
