/*
 * Checks whether a list of point rings forms a valid polygon outline. There must be at least one
 * ring. Each ring must keep three or more points, with no repeated x,y vertex, once a closing
 * point that repeats the first is dropped. Each later ring must start inside the first ring, and
 * rings after the first must not start inside one another. The single-line, polygon, point-list
 * and list-of-lists entry points all wrap their input as LineStringGeometry rings and end in
 * isValidRings. The edge sweep runs only when every per-ring check has passed.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Checks {
    public static boolean isValid(LineStringGeometry lineString) {
        // The single line is treated as a one-ring shape, so it gets the same closing and vertex
        // checks.
        List<LineStringGeometry> polygons = new ArrayList<>();
        polygons.add(lineString);
        return isValidRings(polygons);
    }

    public static boolean isValidPolygon(PolygonShape polygon) {
        return isValidRings(polygon.getSegments());
    }

    public static boolean isValidRings(List<LineStringGeometry> polygons) {
        // An empty ring list is invalid at once; the loop then does nothing and the sweep is
        // skipped.
        boolean result = !polygons.isEmpty();

        List<LineStringGeometry> closedPolygons = new ArrayList<>();

        for (int i = 0; i < polygons.size(); i++) {
            LineStringGeometry polygon = polygons.get(i);
            // The ring's points go into a new list, so trimming the closing point below never
            // changes the caller's list; the sweep later uses these copies.
            LineStringGeometry closedPolygon = new LineStringGeometry();
            closedPolygon.setPoints(new ArrayList<>(polygon.getPoints()));
            closedPolygons.add(closedPolygon);

            List<Point3> closedPoints = closedPolygon.getPoints();
            // A ring stored closed loses its last point, so A,B,C,A becomes A,B,C; only x and y
            // are compared, and only rings of three or more points are trimmed.
            if (closedPoints.size() >= 3 && closedPoints.get(0).xyEquals(closedPoints.get(closedPoints.size() - 1))) {
                closedPoints.remove(closedPoints.size() - 1);
            }

            // Fewer than three points cannot enclose an area: A,B,A is trimmed to A,B and fails
            // here.
            if (closedPoints.size() < 3) {
                result = false;
                break;
            } else {
                // Reject duplicate vertices within a ring
                Map<Double, Set<Double>> verticesMap = new HashMap<>();

                // Vertices are indexed by x and then by the set of y values seen at that x, so a
                // repeated x,y pair is found without comparing every pair of points.
                for (Point3 closedPoint : closedPoints) {
                    double x = closedPoint.getX();
                    double y = closedPoint.getY();
                    Set<Double> yValues = verticesMap.get(x);
                    if (yValues == null) {
                        Set<Double> newYValues = new HashSet<>();
                        newYValues.add(y);
                        verticesMap.put(x, newYValues);
                    } else {
                        if (yValues.contains(y)) {
                            result = false;
                            // This break leaves only the vertex loop; result stays false, so the
                            // sweep is skipped even though later rings are still examined.
                            break;
                        }

                        yValues.add(y);
                    }
                }

                // Inner rings must start inside the first ring and must not contain each other
                if (i > 0) {
                    // Only the ring's first vertex is tested against the first ring.
                    Point3 start = closedPoints.get(0);

                    if (!GeometryUtils.pointInPolygon(start, polygons.get(0))) {
                        result = false;
                        break;
                    }

                    // Each earlier inner ring, at indices 1 to i-1, is tested both ways, and these
                    // tests use the caller's original point lists, which may still end with a
                    // closing point.
                    for (int j = 1; j < i; j++) {
                        List<Point3> otherPoints =  polygons.get(j).getPoints();
                        if (GeometryUtils.pointInPolygonPoints(start, otherPoints) || GeometryUtils.pointInPolygonPoints(otherPoints.get(0), closedPoints)) {
                            result = false;
                            break;
                        }
                    }

                    // Carries a failure found in the inner loop out of the ring loop.
                    if (!result) {
                        break;
                    }
                }
            }
        }

        // The edge sweep only runs when every ring has passed the checks above.
        if (result) {
            // Sweep over the ring edges, checking each edge against its neighbours
            EdgeList sweepLine = new EdgeList(closedPolygons);
            // Both structures are built from the same trimmed rings: EdgeList supplies the events
            // in its iteration order, and PolygonEdges holds the edges added and not yet removed.
            PolygonEdges coverLine = new PolygonEdges(closedPolygons);

            for (ComparableEntry event : sweepLine) {
                // A LEFT event adds its edge, and the shape fails if isAdjacent reports it against
                // either of its neighbours in PolygonEdges.
                if (event.getValue() == HorizontalSide.LEFT) {
                    TileNode node = coverLine.addEdge(event);
                    if (coverLine.isAdjacent(node, node.getParent()) || coverLine.isAdjacent(node, node.getNext())) {
                        result = false;
                        break;
                    }
                } else {
                    // Any other event looks its edge up and tests the two edges on either side of
                    // it, which become neighbours once it is removed.
                    TileNode node = coverLine.getEdge(event);
                    if (coverLine.isAdjacent(node.getParent(), node.getNext())) {
                        result = false;
                        break;
                    }

                    coverLine.removeEdge(node);
                }
            }
        }

        return result;
    }

    /**
     * Trimming inside isValidRings works on a new list, so the caller's list is left as it was.
     */
    public static boolean isValidPoints(List<Point3> coords) {
        LineStringGeometry ring = new LineStringGeometry();
        ring.setPoints(coords);
        return isValid(ring);
    }

    public static boolean isValidPointLists(List<List<Point3>> coords) {
        List<LineStringGeometry> polygons = new ArrayList<>();
        // Each inner list becomes one ring in the same order, so the first list is the ring that
        // later rings are tested against.
        for (List<Point3> polygonPoints : coords) {
            LineStringGeometry polygon = new LineStringGeometry();
            polygon.setPoints(polygonPoints);
            polygons.add(polygon);
        }
        return isValidRings(polygons);
    }
}
