package talvator.core;

import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

/**
 * Forwards map item point changes to the loading session. It is registered with the disposer so
 * that dispose clears the session's location.
 */
public class PointChangeHandler implements Disposable, ay.a {

    private final LoadingSession mapItemSink;

    @MemberMarker
    public PointChangeHandler(LoadingSession mapItemSink, DestroyableRegister disposer) {
        this.mapItemSink = mapItemSink;

        disposer.register(this);
    }

    private void applyPoint(ay target) {
        // A null target or a null point is ignored.
        if (target != null && target.getPoint() != null) {
            GeoPoint point = target.getPoint();

            this.mapItemSink.setLocation(point.getLatitude(), point.getLongitude());
        }

    }

    @Override
    public void dispose() {
        this.mapItemSink.clearLocation();
    }

    @Override
    public void onPointChanged(ay target) {
        // Changes made while the item's "inEdit" flag is true are ignored; a missing flag counts
        // as false.
        final boolean inEdit =
                target.getMetaBoolean("inEdit",
                        false);
        if (inEdit) {
            return;
        }
        this.applyPoint(target);
    }
}
