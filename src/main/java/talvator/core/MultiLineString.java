package talvator.core;

import java.util.List;
import java.util.stream.Collectors;

/**
 * GeoJSON MultiLineString over the positions of its lines.
 */
public class MultiLineString extends Geometry<MultiLinearPositions> {
    private static final long serialVersionUID = 1L;

    public MultiLineString(MultiLinearPositions lines) {
        super(lines);
    }

    public List<LineStringGeometry2> getLineStrings() {
        return getPositions().getChildren().stream().map(LineStringGeometry2::new).collect(Collectors.toList());
    }

    @Override
    public Geometry2.GeometryType type() {
        return Geometry2.GeometryType.MULTI_LINE_STRING;
    }
}
