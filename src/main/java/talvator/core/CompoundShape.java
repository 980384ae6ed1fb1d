/*
 * Holds an ordered list of curve segments as one shape tagged CURVEPOLYGON. Segments added through
 * addSegment can widen the Z and M flags via mergeFrom. Equality and the hash combine the parent's
 * state with the segment list, so two shapes match only if their segments are equal in the same
 * order. A shape with no segments counts as empty.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;

public class CompoundShape<T extends CurveShapeBase> extends BaseOverlayComponent {

    private static final long SERIAL_VERSION = 1L;

    private List<T> segments = new ArrayList<>();

    public CompoundShape() {
        this(false, false);
    }

    public CompoundShape(boolean hasZ, boolean hasM) {
        super(GeometryType2.CURVEPOLYGON, hasZ, hasM);
    }

    public CompoundShape(List<T> list) {
        this(GeometryUtils.hasZ(list), GeometryUtils.hasM(list));
        // setSegments stores the given list object itself and calls no mergeFrom, so the flags
        // come only from the hasZ and hasM checks on the line above.
        setSegments(list);
    }

    public CompoundShape(T t) {
        this(t.hasZ(), t.hasM());
        addSegment(t);
    }

    public CompoundShape(CompoundShape<T> compoundShape) {
        this(compoundShape.hasZ(), compoundShape.hasM());
        for (T t : compoundShape.getSegments()) {
            // Each segment is passed through copy() before it is added, so the new shape does not
            // hold the source's segment objects.
            addSegment((T) t.copy());
        }
    }

    protected CompoundShape(GeometryType2 geometryType2, boolean hasZ, boolean hasM) {
        super(geometryType2, hasZ, hasM);
    }

    public void setSegments(List<T> segments) {
        this.segments = segments;
    }

    @Override
    public Shape copy() {
        return new CompoundShape<>(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // This runs after super.equals, so an instance of a subclass never equals a plain
        // CompoundShape even when the parent state matches.
        if (getClass() != obj.getClass()) {
            return false;
        }
        CompoundShape compoundShape = (CompoundShape) obj;
        if (segments == null) {
            if (compoundShape.segments != null) {
                return false;
            }
        } else if (!segments.equals(compoundShape.segments)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a parent hash of 2 and a segment hash of 5 give 2*31+5 = 67. A null list counts
        // as 0.
        return (super.hashCode() * 31) + (segments == null ? 0 : segments.hashCode());
    }

    @Override
    public boolean isEmpty() {
        return segments.isEmpty();
    }

    @Override
    public boolean isSimple() {
        throw new UnsupportedOperationException(
                "Is Simple not implemented for " + getClass().getSimpleName());
    }

    /**
     * Each added segment may widen the Z and M flags through mergeFrom.
     */
    public void addSegment(T t) {
        segments.add(t);
        mergeFrom(t);
    }

    public void addSegments(List<T> list) {
        for (T t : list) {
            addSegment(t);
        }
    }

    public T getFirstSegment() {
        // Throws IndexOutOfBoundsException when there are no segments.
        return segments.get(0);
    }

    public T getSegmentAfter(int i) {
        // Returns the segment at index i+1, so passing the last index throws
        // IndexOutOfBoundsException.
        return segments.get(i + 1);
    }

    public T getSegment(int i) {
        return segments.get(i);
    }

    public List<T> getSegments() {
        return segments;
    }

    public int getLastIndex() {
        // Returns -1 for a shape with no segments.
        return segments.size() - 1;
    }

    public int getSegmentCount() {
        return segments.size();
    }
}
