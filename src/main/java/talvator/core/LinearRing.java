/*
 * Closed line geometry whose constructor checks that the positions form a closed loop. Every
 * static factory funnels into that constructor through of, so no LinearRing can exist with
 * positions that failed the check.
 */
package talvator.core;

import java.util.Arrays;
import java.util.stream.Stream;

public class LinearRing extends LineStringGeometry2 {

    private static final long serialVersionUID = 1L;

    public LinearRing(LinearPositions positions) {
        super(Preconditions2.requireTrue(positions, LinearPositions::isClosedLoop,
                "LinearRing must be composed by a minimum of 4 points with the first and the last that are the same."));
    }

    public static LinearRing of(Iterable<PointGeometry2> geometries) {
        LinearPositions.LinearPositionsBuilder builder = LinearPositions.builder();
        for (PointGeometry2 arg : geometries) {
            builder.add(arg.getPositions());
        }
        return new LinearRing(builder.build());
    }

    public static LinearRing ofStream(Stream<PointGeometry2> geometries) {
        // The method reference adapts the stream to Iterable; of iterates it exactly once, which
        // is all a stream permits.
        return of(geometries::iterator);
    }

    public static LinearRing of2(PointGeometry2... pointGeometries) {
        return of(Arrays.asList(pointGeometries));
    }

    @Override
    public Geometry.GeometryType type() {
        return Geometry.GeometryType.LINEAR_RING;
    }

}
