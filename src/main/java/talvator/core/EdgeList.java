package talvator.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a set of polygon edges as defined by {@link ComparableEntry}
 */
public class EdgeList implements Iterable<ComparableEntry> {
    /**
     * Each vertex i adds two entries, itself and the next vertex, so n vertices give 2n entries,
     * kept sorted.
     */
    private List<ComparableEntry> edges;

    /**
     * Constructs an EdgeList from a single polygon
     * @param  polygon the polygon to build
     */
    public EdgeList(LineStringGeometry polygon) {
        edges = new ArrayList<>();
        addEdges(polygon, 0);
        sortEdges();
    }

    /**
     * Constructs an EdgeList from several polygons
     * @param  polygons the polygons to build
     */
    public EdgeList(List<LineStringGeometry> polygons) {
        edges = new ArrayList<>();

        for (int geometryCount = 0; geometryCount < polygons.size(); geometryCount++) {
            LineStringGeometry g = polygons.get(geometryCount);
            // The list position becomes the polygon index stored in each entry.
            addEdges(g, geometryCount);
        }

        sortEdges();
    }

    /**
     * Converts a polygon to edges and adds edges to list
     * @param pgon the polygon to be converted
     * @param pgn the index of the polygon
     */
    private void addEdges(LineStringGeometry pgon, int pgn) {
        List<Point3> coordinates = pgon.getPoints();
        for (int i = 0; i < coordinates.size(); i++) {
            Point3 current = coordinates.get(i);
            // The modulo wraps the last vertex to the first to close the ring. A ring whose last
            // point repeats the first therefore adds a zero-length edge.
            Point3 next = coordinates.get((i + 1) % coordinates.size());

            HorizontalSide side1, side2;
            // The lower endpoint by comparePoints gets LEFT and the higher gets RIGHT. Equal
            // points fall to the else branch.
            if (PolygonEdges.comparePoints(current, next) < 0) {
                side1 = HorizontalSide.LEFT;
                side2 = HorizontalSide.RIGHT;
            } else {
                side1 = HorizontalSide.RIGHT;
                side2 = HorizontalSide.LEFT;
            }

            ComparableEntry e1 = new ComparableEntry(i, pgn, current, side1);
            ComparableEntry e2 = new ComparableEntry(i, pgn, next, side2);

            edges.add(e1);
            edges.add(e2);
        }
    }

    /**
     * Sorts edges using {@link ComparableEntry comparison rules}
     */
    private void sortEdges() {
        Collections.sort(edges);
    }

    @Override
    public Iterator<ComparableEntry> iterator() {
        return edges.iterator();
    }
}
