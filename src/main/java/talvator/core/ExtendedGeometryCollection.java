/*
 * Wraps a geometry collection and records an extended type derived from its contents, so line
 * strings report MULTICURVE and polygons MULTISURFACE. The superclass is always built as
 * GEOMETRYCOLLECTION, and the type is stored separately. getType, equals and hashCode read the
 * stored value.
 */
package talvator.core;

public class ExtendedGeometryCollection<T extends Shape> extends GeometryCollection<T> {
    private static final long serialVersionUID = 1L;

    private GeometryType2 geometryType;

    /**
     * Adds the source's geometries first, then derives the type. normalizeType throws
     * ProcessingException for any content type outside its six cases.
     */
    public ExtendedGeometryCollection(GeometryCollection<T> collection) {
        super(GeometryType2.GEOMETRYCOLLECTION, collection.hasZ(), collection.hasM());
        this.geometryType = GeometryType2.GEOMETRYCOLLECTION;
        addGeometries(collection.getGeometries());
        normalizeType();
    }

    /**
     * Copies each shape through copy() and takes the source's stored type rather than re-deriving
     * it.
     */
    public ExtendedGeometryCollection(ExtendedGeometryCollection<T> geometryCollection) {
        super(GeometryType2.GEOMETRYCOLLECTION, geometryCollection.hasZ(), geometryCollection.hasM());
        this.geometryType = GeometryType2.GEOMETRYCOLLECTION;
        for (T shape : geometryCollection.getGeometries()) {
            addGeometry((T) shape.copy());
        }
        this.geometryType = geometryCollection.getType();
    }

    /**
     * Example: MULTIPOLYGON content gives MULTISURFACE, MULTIPOINT falls back to
     * GEOMETRYCOLLECTION, and the three already-extended kinds stay as they are.
     */
    public void normalizeType() {
        GeometryType2 type = getCollectionType();
        switch (type) {
            case GEOMETRYCOLLECTION:
            case MULTICURVE:
            case MULTISURFACE:
                break;
            case MULTIPOINT:
                type = GeometryType2.GEOMETRYCOLLECTION;
                break;
            case MULTILINESTRING:
                type = GeometryType2.MULTICURVE;
                break;
            case MULTIPOLYGON:
                type = GeometryType2.MULTISURFACE;
                break;
            default:
                throw new ProcessingException("Unsupported extended geometry collection geometry type: " + type);
        }
        this.geometryType = type;
    }

    @Override
    public Shape copy() {
        return new ExtendedGeometryCollection<>(this);
    }

    /**
     * Equal only when the class matches, the superclass reports equality and the stored types
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        } else {
            if (this.getClass() != o.getClass()) {
                return false;
            } else {
                ExtendedGeometryCollection other = (ExtendedGeometryCollection)o;
                return this.geometryType == other.geometryType;
            }
        }
    }

    @Override
    public GeometryType2 getType() {
        return this.geometryType;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + (this.geometryType == null ? 0 : this.geometryType.hashCode());
    }
}
