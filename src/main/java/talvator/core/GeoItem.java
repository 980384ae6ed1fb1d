package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.UUID;

/**
 * A marker to be: uid, point and whether it can be moved or tracked. Without a uid it gets a
 * random one; without a point the marker has none.
 */
public class GeoItem implements MarkerBuilder {
    private String uid;
    private GeoPoint point;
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
        if (title != null) marker.setTitle(title);
        if (type != null) marker.setType(type);
        marker.setMetaBoolean("persistent", persistent);
        marker.setMetaBoolean("showLabel", showLabel);
        return marker;
    }

    // Builder steps: the title, type and the persistent and label flags are kept on the marker built.
    private String title;
    private String type;
    private boolean persistent = true;
    private boolean showLabel;

    @Override
    public GeoItem uid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public GeoItem point(GeoPoint point) {
        this.point = point;
        return this;
    }

    @Override
    public GeoItem title(String title) {
        this.title = title;
        return this;
    }

    @Override
    public GeoItem type(String type) {
        this.type = type;
        return this;
    }

    @Override
    public GeoItem persistent(boolean persistent) {
        this.persistent = persistent;
        return this;
    }

    @Override
    public GeoItem showLabel(boolean showLabel) {
        this.showLabel = showLabel;
        return this;
    }
}
