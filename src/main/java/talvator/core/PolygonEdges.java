package talvator.core;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Active-edge set for a sweep over polygon edges: edges are kept in the order of which side of one
 * another they lie on, and each edge is linked to its neighbours in that order.
 */
public class PolygonEdges {
    private EdgeComparator comparator = new EdgeComparator();
    /**
     * Active edges, ordered by the comparator
     */
    private TreeSet<TileNode> edges = new TreeSet<>(comparator);
    /**
     * Edges indexed by the edges tileY and tileX values
     */
    private Map<Integer, Map<Integer, TileNode>> edgeIndex = new HashMap<>();
    /**
     * Source polygons, indexed by tileY
     */
    private List<LineStringGeometry> polygons;

    public PolygonEdges(List<LineStringGeometry> polygons) {
        this.polygons = polygons;
    }

    /**
     * Return the cross product of the edge's line relative to b
     *
     * @param a    Edge
     * @param b    Test point
     * @return 0 if b lies on the edge's line, > 0 if b is ccw of it, < 0 if b is cw of it
     */
    static double edgeSide(TileNode a, Point3 b) {
        return edgeCross(a, b);
    }

    /**
     * Create an edge in order from tileY/tileX
     *
     * @param entry Polygon tileY/tileX
     * @return Edge
     */
    private TileNode createEdge(ComparableEntry entry) {
        // The start is the index of the edge's first point and the end selects the polygon; these
        // become the edge's tileX and tileY.
        int i = entry.getStart();
        int y = entry.getEnd();

        List<Point3> points = polygons.get(y).getPoints();

        Point3 a = points.get(i);
        // The modulo closes the ring, so the last point joins back to point 0; with 5 points, i =
        // 4 gives the edge 4 -> 0.
        Point3 b = points.get((i + 1) % points.size());

        // Endpoints are stored left to right (bottom to top when x is equal), so the min corner
        // never sorts after the max corner. The comparator and the crossing test both rely on this
        // order.
        if(comparePoints(a, b) >= 0) {
            // Swap
            Point3 t = a;
            a = b;
            b = t;
        }

        TileNode segment = new TileNode(i, y, a, b);

        return segment;
    }

    /**
     * Return the cross product of line a->b relative to p
     *
     * @param a    Edge start point
     * @param b    Edge end point
     * @param p    Test point
     * @return 0 if p lies on ab, > 0 if p is ccw of ab, < 0 if p is cw of ab
     */
    private static double cross(Point3 a, Point3 b, Point3 p) {
        // Worked example: a = (0,0), b = (1,0), p = (0,1) gives 1*1 - 0*0 = 1, so p is ccw of ab.
        return (b.getX() - a.getX()) * (p.getY() - a.getY()) - (p.getX() - a.getX()) * (b.getY() - a.getY());
    }

    /**
     * Return the cross product of the edge's line relative to b
     *
     * @param a    Edge
     * @param b    Test point
     * @return 0 if b lies on the edge's line, > 0 if b is ccw of it, < 0 if b is cw of it
     */
    private static double edgeCross(TileNode a, Point3 b) {
        return cross(a.getMinCorner(), a.getMaxCorner(), b);
    }

    /**
     * Compare points (left->right, bottom->top)
     */
    public static int comparePoints(Point3 a, Point3 b) {
        // Orders by x first, and y breaks ties; the result is 0 only for identical coordinates.
        if(a.getX() > b.getX())
            return 1;

        if(a.getX() < b.getX())
            return -1;

        if(a.getY() > b.getY())
            return 1;

        if(a.getY() < b.getY())
            return -1;

        return 0;
    }

    /**
     * Add an edge
     * @param entry Polygon tileY/tileX
     * @return Added edge
     */
    public TileNode addEdge(ComparableEntry entry) {
        TileNode edge = createEdge(entry);

        // The edge must already be in the set before higher() and lower() can find its neighbours.
        edges.add(edge);

        TileNode next = edges.higher(edge);
        TileNode parent = edges.lower(edge);

        if(next != null) {
            edge.setNext(next);
            next.setParent(edge);
        }

        if(parent != null) {
            edge.setParent(parent);
            parent.setNext(edge);
        }

        // The index is keyed by polygon, then by point index, so getEdge can find an edge without
        // searching the ordered set.
        Map<Integer, TileNode> edgeList = edgeIndex.get(edge.getTileY());

        if(edgeList == null) {
            edgeList = new HashMap<>();
            edgeIndex.put(edge.getTileY(), edgeList);
        }

        edgeList.put(edge.getTileX(), edge);

        return edge;
    }

    /**
     * Find an edge based on polygon tileY/tileX
     * @param entry Polygon tileY/tileX
     * @return Edge (or null)
     */
    public TileNode getEdge(ComparableEntry entry) {
        // Precondition: an edge of this polygon has already been added; the inner lookup yields
        // null for a point index never added.
        return edgeIndex.get(entry.getEnd()).get(entry.getStart());
    }

    /**
     * Check if two edges cross, ignoring neighbouring edges of the same polygon
     * @param edgeA First edge
     * @param edgeB Second edge
     * @return True if edgeA crosses edgeB, false otherwise
     */
    public boolean isAdjacent(TileNode edgeA, TileNode edgeB) {
        // Parameters can be null for bounds check..
        if(edgeA == null || edgeB == null)
            return false;

        // neighbouring edges on the same polygon share a point..
        boolean linkedSide = edgeA.getTileY() == edgeB.getTileY();

        // Within one polygon, consecutive point indices share an endpoint, including the wrap from
        // the last point to 0. With 4 points, edges 3 and 0 are linked and are never reported as
        // crossing.
        if(linkedSide) {
            int edgePolyX = edgeA.getTileX();
            int polyIndex = edgeB.getTileX();
            int size = polygons.get(edgeA.getTileY()).numPoints();

            linkedSide = ((edgePolyX + 1) % size) == polyIndex || edgePolyX == ((polyIndex + 1) % size);
        }

        if(!linkedSide) {
            // lines cross if neither edge lies fully on one side of the other
            double d00 = edgeCross(edgeA, edgeB.getMinCorner()) * edgeCross(edgeA, edgeB.getMaxCorner());
            double d11 = edgeCross(edgeB, edgeA.getMinCorner()) * edgeCross(edgeB, edgeA.getMaxCorner());

            return d00 <= 0 && d11 <= 0;
        }

        return false;
    }

    /**
     * Remove an edge from this PolygonEdges
     * @param edge Edge to remove
     */
    public void removeEdge(TileNode edge) {
        boolean removed = edges.remove(edge);

        if(!removed)
            removed = edges.remove(edge);

        if(removed) {
            TileNode next = edge.getNext();
            TileNode parent = edge.getParent();

            if(next != null) next.setParent(parent);
            if(parent != null) parent.setNext(next);

            // The edge is also dropped from the index so getEdge no longer returns it.
            Map<Integer, TileNode> edgeList = edgeIndex.get(edge.getTileY());

            edgeList.remove(edge.getTileX());
        }
    }

    /**
     * Orders edges by which side of each other they lie on
     */
    private class EdgeComparator implements Comparator<TileNode> {

        /**
         * true maps to -1, which places a before b.
         */
        private int toSign(boolean b) {
            return b ? -1 : 1;
        }

        @Override
        public int compare(TileNode a, TileNode b) {
            int result = 0;

            // The same instance compares as 0, so the set can find and remove an edge.
            if(a != b) {
                Point3 p0 = a.getMinCorner();
                Point3 p1 = a.getMaxCorner();

                Point3 p2 = b.getMinCorner();
                Point3 p3 = b.getMaxCorner();

                // The edge whose start is further left supplies the reference line. A positive
                // side means b's start is ccw of a, so a orders first. When the two are collinear,
                // a vertical a falls back to y and any other a falls back to b's far end.
                if(p0.getX() <= p2.getX()) {
                    double side = edgeSide(a, p2);

                    if(side != 0)
                        result = toSign(side > 0);
                    else if(p0.xEquals(p1))
                        result = toSign(p0.getY() < p2.getY());
                    else
                        result = toSign(edgeSide(a, p3) > 0);
                }
                else {
                    // Here the roles swap: a's endpoints are tested against b's line, and the sign
                    // is inverted to keep the order consistent.
                    double sign = edgeSide(b, p0);

                    if(sign != 0)
                        result = toSign(sign < 0);
                    else
                        result = toSign(edgeSide(b, p1) < 0);
                }
            }

            return result;
        }
    }
}
