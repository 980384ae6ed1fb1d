package talvator.core;

import java.util.List;
import java.util.stream.Collectors;

/**
 * GeoJSON Polygon: its rings, the perimeter first and then the holes.
 */
public class Polygon extends Geometry<MultiLinearPositions> {
    private static final long serialVersionUID = 1L;

    public Polygon(MultiLinearPositions rings) {
        super(rings);
    }

    public MultiLinearPositions getData() {
        return getPositions();
    }

    public LinearRing getPerimeter() {
        return new LinearRing(getPositions().getChildren().get(0));
    }

    public List<LinearRing> getHoles() {
        return getPositions().getChildren().stream().skip(1).map(LinearRing::new).collect(Collectors.toList());
    }

    @Override
    public Geometry2.GeometryType type() {
        return Geometry2.GeometryType.POLYGON;
    }
}
