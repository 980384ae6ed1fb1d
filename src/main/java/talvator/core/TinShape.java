/*
 * A TIN surface made of polygon faces, kept in the polyhedral-surface storage it inherits and
 * tagged with the TIN type. The copy constructor passes each face through copy() before appending
 * it.
 */
package talvator.core;

import java.util.List;

public class TinShape extends PolyhedralSurface {

    private static final long SERIAL_VERSION = 1L;

    public TinShape() {
        this(false, false);
    }

    public TinShape(boolean hasZ, boolean hasM) {
        super(GeometryType2.TIN, hasZ, hasM);
    }

    public TinShape(List<PolygonShape> list) {
        // The Z and M flags are computed from the whole list, and then the list is handed to
        // setFaces.
        this(GeometryUtils.hasZ(list), GeometryUtils.hasM(list));
        setFaces(list);
    }

    public TinShape(PolygonShape polygonShape) {
        this(polygonShape.hasZ(), polygonShape.hasM());
        appendFace(polygonShape);
    }

    public TinShape(TinShape tinShape) {
        this(tinShape.hasZ(), tinShape.hasM());
        for (PolygonShape polygonShape : tinShape.getFaceList()) {
            appendFace((PolygonShape) polygonShape.copy());
        }
    }

    @Override
    public Shape copy() {
        return new TinShape(this);
    }
}
