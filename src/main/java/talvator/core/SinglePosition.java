/*
 * A point with longitude, latitude and altitude and no child nodes. combine joins two points into
 * a LinearPositions and leaves the joining to the other node for any other geometry. Equality and
 * the hash use all three coordinates, and the hash is computed once and cached.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SinglePosition extends AbstractPosition<GeometryNode> {
    private static final long serialVersionUID = 2L;
    /**
     * One empty list shared by every instance as its child list.
     */
    private static final List<GeometryNode> EMPTY_LIST = new ArrayList<GeometryNode>();
    private final double alt;
    private final double lat;
    private final double lon;
    /**
     * Transient, so it starts null again after deserialization and is recomputed; the coordinates
     * are final, so a cached value stays valid.
     */
    private transient Integer cachedHashCode = null;

    public SinglePosition(double lon, double lat, double alt) {
        super(EMPTY_LIST);
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
    }

    @Override
    public GeometryNode combine(GeometryNode other) {
        // Two points become a line in this-then-other order; for any other node the call is
        // reversed to other.combine(this).
        if (other instanceof SinglePosition) {
            return LinearPositions.builder().add(this).add((SinglePosition) other).build();
        }
        return other.combine(this);
    }

    public double getAltitude() {
        return this.alt;
    }

    public double getLatitude() {
        return this.lat;
    }

    public double getLongitude() {
        return this.lon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SinglePosition that = (SinglePosition) o;
        // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ, which
        // agrees with the hash of the boxed values.
        if (!(Double.valueOf(this.lon).equals(that.lon) && Double.valueOf(this.lat).equals(that.lat)
                && Double.valueOf(this.alt).equals(that.alt))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.cachedHashCode == null) {
            this.cachedHashCode = Integer.valueOf(Objects.hash(new Object[]{SinglePosition.class, Double.valueOf(this.lon),
                    Double.valueOf(this.lat), Double.valueOf(this.alt)}));
        }
        return this.cachedHashCode.intValue();
    }

    @Override
    public String toString() {
        return "SinglePosition{lon=" + this.lon + ", lat=" + this.lat + ", alt=" + this.alt + '}';
    }
}
