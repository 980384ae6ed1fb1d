/*
 * Builds a multi-point geometry from each input point's positions, appended in iteration order;
 * the stream and array factories both reduce to fromIterable.
 */
package talvator.core;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MultiPoint extends LinearPositionsView {

    private static final long serialVersionUID = 1L;

    public MultiPoint(LinearPositions positions) {
        super(positions);
    }

    public static MultiPoint fromIterable(Iterable<PointGeometry2> points) {
        LinearPositions.LinearPositionsBuilder builder = LinearPositions.builder();

        points.forEach(point -> {
            builder.add(point.getPositions());
        });

        return new MultiPoint(builder.build());
    }

    public static MultiPoint fromStream(Stream<PointGeometry2> points) {
        // Collecting into a list first consumes the stream, so it cannot be reused after this
        // call.
        return fromIterable(points.collect(Collectors.toList()));
    }

    public static MultiPoint fromArray(PointGeometry2... points) {
        return fromIterable(Arrays.asList(points));
    }

    @Override
    public Geometry.GeometryType type() {
        return Geometry.GeometryType.MULTI_POINT;
    }

}
