/*
 * Watches one point map item and passes its changes to three listener lists. Ground elevation and
 * location listeners are called on every point change, and speed listeners are called when the
 * item's Speed metadata changes. The constructor subscribes to the item and registers with the
 * DestroyableRegister, and dispose() removes both subscriptions and clears the lists. Each add
 * method sends the current value to the new listener at once, so it does not wait for the next
 * change. The lists are wrapped with Collections.synchronizedList, and NaN marks a value that
 * cannot be determined.
 */
package talvator.core;

import androidx.annotation.VisibleForTesting;

import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.PointMapItem;
import com.galdetix.coremap.maps.conversion.EGM96;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tracks location and speed. Derives elevation from location.
 */
public class MapItemTracker implements Disposable, MapItem.OnMetadataChangedListener, PointMapItem.OnPointChangedListener {

    public interface ElevationListener {

        void onElevationChanged(Double altitude);
    }

    public interface LocationListener {

        void onLocationChanged(GeoPoint location);
    }

    public interface SpeedListener {

        void onSpeedChanged(Double speed);
    }

    private static final String TAG = "ao";
    private static final String SPEED_KEY = "Speed";

    private final List<ElevationListener> elevationListeners;
    private final List<LocationListener> locationListeners;
    private final List<SpeedListener> speedListeners;
    private final ElevationHelper altitudeResolver;
    private final PointMapItem mapItem;
    private final Logger2 logger;

    /**
     * Returns NaN when the item is null or has no Speed value, because NaN is the default passed
     * to getMetaDouble.
     */
    private double readSpeed(PointMapItem mapItem) {
        if (mapItem != null) {
            return mapItem.getMetaDouble(SPEED_KEY, Double.NaN);
        }

        return Double.NaN;
    }

    private static void notifyElevation(double altitude, ElevationListener listener) {
        listener.onElevationChanged(altitude);
    }

    private static void notifyLocation(PointMapItem mapItem, LocationListener listener) {
        listener.onLocationChanged(mapItem.getPoint());
    }

    private static void notifySpeed(double speed, SpeedListener listener) {
        listener.onSpeedChanged(speed);
    }

    private void notifyElevationListeners(PointMapItem mapItem) {
        // Elevation is recomputed from the item's current point on each call and is never cached.
        double altitude = computeGroundElevation(mapItem);
        logger.logDebug(TAG, "Updating ground elevation listeners, altitude=" + altitude);
        elevationListeners.forEach(listener -> notifyElevation(altitude, listener));
    }

    private void notifyLocationListeners(PointMapItem mapItem) {
        logger.logDebug(TAG, "Updating location listeners, location=" + mapItem.getPoint());
        locationListeners.forEach(listener -> notifyLocation(mapItem, listener));
    }

    private void notifySpeedListeners(PointMapItem mapItem) {
        double speed = readSpeed(mapItem);
        logger.logDebug(TAG, "Updating speed listeners, speed=" + speed);
        // A missing speed (NaN) skips the notification. addSpeedListener differs: it hands the new
        // listener whatever readSpeed returns, NaN included.
        if (!Double.isNaN(speed)) {
            speedListeners.forEach(listener -> notifySpeed(speed, listener));
        }
    }

    public MapItemTracker(Logger2 logger, DestroyableRegister destroyableRegister, PointMapItem mapItem) {
        elevationListeners = Collections.synchronizedList(new ArrayList<>());
        locationListeners = Collections.synchronizedList(new ArrayList<>());
        speedListeners = Collections.synchronizedList(new ArrayList<>());
        altitudeResolver = new ElevationHelper();
        this.logger = logger;
        this.mapItem = mapItem;

        // Only the Speed metadata key is subscribed. onMetadataChanged still checks the field name
        // before it notifies.
        mapItem.addOnPointChangedListener(this);
        mapItem.addOnMetadataChangedListener(SPEED_KEY, this);

        // The tracker passes itself to the register. dispose() is the method that removes the two
        // subscriptions made above.
        destroyableRegister.register(this);
    }

    @Override
    public void dispose() {
        mapItem.removeOnPointChangedListener(this);
        mapItem.removeOnMetadataChangedListener(SPEED_KEY, this);
        elevationListeners.clear();
        locationListeners.clear();
        speedListeners.clear();
    }

    public void addElevationListener(ElevationListener listener) {
        elevationListeners.add(listener);
        // The new listener receives the current ground elevation at once, which may be NaN.
        listener.onElevationChanged(computeGroundElevation(mapItem));
    }

    public void addLocationListener(LocationListener listener) {
        locationListeners.add(listener);
        listener.onLocationChanged(mapItem.getPoint());
    }

    public void addSpeedListener(SpeedListener listener) {
        speedListeners.add(listener);
        listener.onSpeedChanged(readSpeed(mapItem));
    }

    @VisibleForTesting
    protected List<ElevationListener> getElevationListeners() {
        // Returns the live list field, not a copy, so tests see later additions and removals.
        return elevationListeners;
    }

    @VisibleForTesting
    protected double computeGroundElevation(PointMapItem mapItem) {
        if (mapItem != null) {
            GeoPointMetaData elevationMetadata = altitudeResolver.getElevationMetadata(
                mapItem.getPoint()
            );

            if (elevationMetadata.get().isValid()) {
                if (
                    elevationMetadata.get().getAltitudeReference() == GeoPoint.AltitudeReference.HAE
                ) {
                    return EGM96.getAGL(mapItem.getPoint(), elevationMetadata.get().getAltitude());
                } else if (
                    elevationMetadata.get().getAltitudeReference() == GeoPoint.AltitudeReference.AGL
                ) {
                    return elevationMetadata.get().getAltitude();
                }
            }

            logger.logVerbose(
                TAG,
                "Elevation metadata is invalid for map item at " + mapItem.getPoint()
            );
        }

        return Double.NaN;
    }

    @VisibleForTesting
    protected List<LocationListener> getLocationListeners() {
        return locationListeners;
    }

    @VisibleForTesting
    protected List<SpeedListener> getSpeedListeners() {
        return speedListeners;
    }

    @Override
    public void onMetadataChanged(MapItem item, String field) {
        logger.logDebug(
            TAG,
            String.format("Metadata changed, mapItem=%s, field=%s", item, field)
        );

        if (field.equals(SPEED_KEY)) {
            // The cast throws ClassCastException if the item reporting Speed is not a
            // PointMapItem.
            notifySpeedListeners((PointMapItem) item);
        }
    }

    @Override
    public void onPointChanged(PointMapItem item) {
        // This method uses the tracked mapItem field, not the item argument, both for logging and
        // for the notifications below.
        logger.logDebug(TAG, String.format("Point map item changed, mapItem=%s", mapItem));
        // Elevation listeners are notified before location listeners.
        notifyElevationListeners(mapItem);
        notifyLocationListeners(mapItem);
    }

    public void removeElevationListener(ElevationListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        elevationListeners.remove(listener);
    }

    public void removeLocationListener(LocationListener listener) {
        locationListeners.remove(listener);
    }

    public void removeSpeedListener(SpeedListener listener) {
        speedListeners.remove(listener);
    }
}
