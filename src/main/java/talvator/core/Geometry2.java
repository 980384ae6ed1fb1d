package talvator.core;

/**
 * GeoJSON geometry: its kind, its positions tree and the number of top-level positions.
 */
public interface Geometry2<P extends GeometryNode> {

    GeometryType type();

    GeometryNode getBounds();

    int size();

    enum GeometryType {
        POINT, MULTI_POINT, LINE_STRING, LINEAR_RING, MULTI_LINE_STRING, POLYGON, MULTI_POLYGON, GEOMETRY_COLLECTION
    }
}
