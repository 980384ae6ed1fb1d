/*
 * Represents a line string as a view over LinearPositions that must hold at least two positions.
 * The factory methods accept points as an Iterable, a Stream or varargs. All of them funnel into
 * fromPoints, which appends each point's positions in order before the checked constructor runs.
 */
package talvator.core;

import java.util.Arrays;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class LineStringGeometry2 extends LinearPositionsView {
    private static final long serialVersionUID = 1;

    public LineStringGeometry2(LinearPositions linearPositions) {
        // The check runs before the superclass receives the positions; a single-point input fails
        // it with the given message.
        super( Preconditions2.requireTrue(linearPositions ,(pos) -> hasEnoughPoints(pos),"LineString must be composed by a minimum of 2 points."));
    }

    private static Boolean hasEnoughPoints(LinearPositions pos) {
        return pos.size() >= 2;
    }

    public static LineStringGeometry2 fromPoints(Iterable<PointGeometry2> points) {
        LinearPositions.LinearPositionsBuilder builder = LinearPositions.builder();
        for (PointGeometry2 point : points) {
            builder.add(point.getPositions());
        }

        return new LineStringGeometry2(builder.build());
    }

    public static LineStringGeometry2 fromStream(Stream<PointGeometry2> points) {
        // The stream is consumed here, so the caller cannot reuse it.
        return fromPoints(points.collect(Collectors.toList()));
    }

    public static LineStringGeometry2 of(PointGeometry2... points) {
        return fromPoints(Arrays.asList(points));
    }

    public boolean isValid() {
        return this.getPositions().isClosedLoop();
    }

    @Override
    public Geometry.GeometryType type() {
        return Geometry.GeometryType.LINE_STRING;
    }


}
