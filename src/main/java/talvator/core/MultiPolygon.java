/*
 * A geometry collection limited to PolygonShape members, whose polygon-named methods delegate
 * directly to the collection's geometry methods. Each constructor fixes the Z and M flags before
 * any polygon is added. The list constructor takes them from GeometryUtils over the list, the
 * single-polygon constructor from that polygon, and the copy constructor from the source.
 */
package talvator.core;

import java.util.List;

public class MultiPolygon extends GeometryCollection<PolygonShape> {

    private static final long SERIAL_VERSION = 1L;

    public MultiPolygon() {
        this(false, false);
    }

    public MultiPolygon(boolean hasZ, boolean hasM) {
        super(GeometryType2.MULTIPOLYGON, hasZ, hasM);
    }

    public MultiPolygon(List<PolygonShape> polygons) {
        this(GeometryUtils.hasZ(polygons), GeometryUtils.hasM(polygons));
        addPolygons(polygons);
    }

    /**
     * Takes its Z and M flags from the single polygon.
     */
    public MultiPolygon(PolygonShape polygon) {
        this(polygon.hasZ(), polygon.hasM());

        addPolygon(polygon);
    }

    /**
     * Deep copy
     *
     * @param copy The template to copy from
     */
    public MultiPolygon(MultiPolygon copy) {
        this(copy.hasZ(), copy.hasM());

        for (PolygonShape polygon : copy.getPolygons()) {
            // copy() returns this constructor's result, so cloning relies on each polygon's own
            // copy call, whose result is cast back to PolygonShape.
            final PolygonShape clone = (PolygonShape) polygon.copy();
            addPolygon(clone);
        }
    }

    public void addPolygon(PolygonShape polygon) {
        addGeometry(polygon);
    }

    public void setPolygons(List<PolygonShape> polygons) {
        setGeometries(polygons);
    }

    public PolygonShape getPolygon(int index) {
        return getGeometry(index);
    }

    public List<PolygonShape> getPolygons() {
        return getGeometries();
    }

    public int getPolygonCount() {
        return numGeometries();
    }

    public void addPolygons(List<PolygonShape> polygons) {
        addGeometries(polygons);
    }

    @Override
    public Shape copy() {
        return new MultiPolygon(this);
    }
}
