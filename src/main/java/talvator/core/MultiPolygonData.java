package talvator.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions of several polygons, each a list of rings.
 */
public class MultiPolygonData extends AbstractPosition<MultiLinearPositions> {
    private static final long serialVersionUID = 1L;

    private MultiPolygonData(List<MultiLinearPositions> polygons) {
        super(polygons);
    }

    public List<MultiLinearPositions> getPolygonsList() {
        return getChildren();
    }

    /** A further polygon is appended after this one's polygons. */
    @Override
    public GeometryNode combine(GeometryNode other) {
        Builder builder = newBuilder();
        getChildren().forEach(builder::addPolygon);
        return builder.addChild(other).build();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder implements AbstractPosition.Builder {
        private final List<MultiLinearPositions> polygons = new ArrayList<>();

        public Builder addPolygon(MultiLinearPositions polygon) {
            polygons.add(polygon);
            return this;
        }

        @Override
        public Builder addChild(GeometryNode child) {
            if (child instanceof MultiLinearPositions) {
                return addPolygon((MultiLinearPositions) child);
            }
            throw new IllegalArgumentException("The position " + child + " cannot be a child of MultiPolygonData");
        }

        @Override
        public MultiPolygonData build() {
            return new MultiPolygonData(polygons);
        }
    }
}
