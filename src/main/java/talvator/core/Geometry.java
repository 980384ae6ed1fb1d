package talvator.core;

import java.io.Serializable;
import java.util.Objects;

/**
 * GeoJSON geometry over one positions tree; equal when of the same class with equal positions.
 */
public abstract class Geometry<P extends GeometryNode> implements Geometry2<P>, Serializable {
    private static final long serialVersionUID = 1L;

    private final P positions;

    protected Geometry(P positions) {
        this.positions = positions;
    }

    public P getPositions() {
        return positions;
    }

    @Override
    public GeometryNode getBounds() {
        return positions;
    }

    @Override
    public int size() {
        return positions.size();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass() && positions.equals(((Geometry<?>) o).positions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), positions);
    }
}
