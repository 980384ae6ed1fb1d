/*
 * Wraps a LinearPositions as a Geometry and re-expresses it as other geometry types: a list with
 * one point geometry per position, or a line string, linear ring or multipoint built over the same
 * positions. Each getter builds new objects on every call.
 */
package talvator.core;

import java.util.List;
import java.util.stream.Collectors;

public abstract class LinearPositionsView extends Geometry<LinearPositions> {

   private static final long serialVersionUID = 1L;

   LinearPositionsView(LinearPositions positions)
   {
      super(positions);
   }

   public List<PointGeometry2> getPoints()
   {
      return getPositions().getChildren().stream().map(PointGeometry2::new).collect(Collectors.toList());
   }

   public LineStringGeometry2 getLineString()
   {
      return new LineStringGeometry2(getPositions());
   }

   public LinearRing getLinearRing()
   {
      return new LinearRing(getPositions());
   }

   public MultiPoint getMultiPoint()
   {
      return new MultiPoint(getPositions());
   }
}
