package talvator.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Geometry made of member geometries; the Z and M flags widen as members are added.
 */
public abstract class GeometryCollection<T extends Shape> extends Shape {
    private static final long serialVersionUID = 1L;

    private List<T> geometries = new ArrayList<>();

    protected GeometryCollection(GeometryType2 type, boolean hasZ, boolean hasM) {
        super(type, hasZ, hasM);
    }

    public void addGeometry(T geometry) {
        geometries.add(geometry);
        mergeFrom(geometry);
    }

    public void addGeometries(List<T> list) {
        for (T geometry : list) {
            addGeometry(geometry);
        }
    }

    public T getGeometry(int index) {
        return geometries.get(index);
    }

    /** Returns the live list. */
    public List<T> getGeometries() {
        return geometries;
    }

    public int numGeometries() {
        return geometries.size();
    }

    /** Stores the list as given, without merging the members' flags. */
    public void setGeometries(List<T> list) {
        geometries = list;
    }

    /**
     * The single-kind collection type that fits every member: MULTIPOINT, MULTILINESTRING,
     * MULTIPOLYGON, then MULTICURVE or MULTISURFACE, else GEOMETRYCOLLECTION.
     */
    public GeometryType2 getCollectionType() {
        if (all(g -> g.getType() == GeometryType2.POINT)) {
            return GeometryType2.MULTIPOINT;
        }
        if (all(g -> g.getType() == GeometryType2.LINESTRING)) {
            return GeometryType2.MULTILINESTRING;
        }
        if (all(g -> g.getType() == GeometryType2.POLYGON)) {
            return GeometryType2.MULTIPOLYGON;
        }
        if (all(g -> g instanceof CurveShapeBase)) {
            return GeometryType2.MULTICURVE;
        }
        if (all(g -> g instanceof BaseOverlayComponent)) {
            return GeometryType2.MULTISURFACE;
        }
        return GeometryType2.GEOMETRYCOLLECTION;
    }

    private boolean all(Predicate<Shape> test) {
        return geometries.stream().allMatch(test);
    }

    @Override
    public boolean isEmpty() {
        return geometries.isEmpty();
    }

    @Override
    public boolean isSimple() {
        throw new UnsupportedOperationException("Is Simple not implemented for " + getClass().getSimpleName());
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(geometries, ((GeometryCollection<?>) obj).geometries);
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + Objects.hashCode(geometries);
    }
}
