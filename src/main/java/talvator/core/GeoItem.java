package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.UUID;

/**
 * A marker to be: uid, point and whether it can be moved or tracked. Without a uid it gets a
 * random one; without a point the marker has none.
 */
public class GeoItem implements MarkerBuilder {
    private final String uid;
    private final GeoPoint point;
    private boolean movable = true;
    private boolean trackable;

    public GeoItem(String uid, GeoPoint point) {
        this.uid = uid;
        this.point = point;
    }

    public GeoItem(String uid, GeoPointMetaData point) {
        this(uid, point.get());
    }

    public GeoItem(String uid) {
        this(uid, (GeoPoint) null);
    }

    public GeoItem(GeoPoint point) {
        this(UUID.randomUUID().toString(), point);
    }

    public GeoItem() {
        this((GeoPoint) null);
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    @Override
    public com.galdetix.android.maps.ar build() {
        com.galdetix.android.maps.ar marker = new com.galdetix.android.maps.ar(uid);
        marker.setPoint(point);
        marker.setMetaBoolean("movable", movable);
        marker.setMetaBoolean("trackable", trackable);
        return marker;
    }
}
