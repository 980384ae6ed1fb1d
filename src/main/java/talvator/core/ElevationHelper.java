/*
 * Wraps blocking calls to ElevationManager so that each runs on its own single-thread executor
 * while the caller waits for the result. Each executor-backed lookup builds a fresh executor and
 * submits one task. It then shuts the executor down so the thread ends after that task, and waits
 * on Future.get(). A failure or an interrupt is logged and turned into a fallback result rather
 * than an exception: an output array left as it stands, a point wrapped without looked-up
 * metadata, or a height of zero. getGeoidHeight alone runs directly on the caller's thread.
 */
package talvator.core;

import com.galdetix.coremap.maps.conversion.EGM96;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;
import com.galdetix.map.elevation.ElevationManager;

import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ElevationHelper {

    private static final String TAG = "Ka";
    private static final Logger2 log = new AtakLogger();

    private static GeoPointMetaData fetchMetadata(final GeoPoint geoPoint) throws Exception {
        return ElevationManager.a(geoPoint);
    }

    private static Double fetchHeight(final double latitude, final double longitude, final ElevationManager.b options) throws Exception {
        return ElevationManager.a(latitude, longitude, options);
    }

    /**
     * Fills the caller's array in place; it returns null only so the lambda is a Callable whose
     * exceptions reach Future.get().
     */
    private static Void populateElevations(final Iterator points, final double[] elevations) throws Exception {
        ElevationManager.a(points, elevations, null, null);
        return null;
    }

    /**
     * The metadata object built here is filled by the ElevationManager call and then returned to
     * the caller.
     */
    private static GeoPointMetaData fetchTerrainPoint(final double latitude, final double longitude, final ElevationManager.b options) throws Exception {
        final GeoPoint geoPoint = new GeoPoint(latitude, longitude);
        final GeoPointMetaData geoPointMetadata = new GeoPointMetaData(geoPoint);
        ElevationManager.a(latitude, longitude, options, geoPointMetadata);
        return geoPointMetadata;
    }

    public void getElevations(final Iterator<GeoPoint> points, final double[] elevations) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // Raw Future, because the task only fills the array and its Void result is discarded.
        final Future submit = executor.submit(
                () -> populateElevations(points, elevations));
        // shutdown() does not cancel the submitted task; it only refuses new tasks and lets the
        // thread exit once this one finishes.
        executor.shutdown();

        log.logDebug(TAG, "Getting elevation for " + elevations.length + " points");

        // Any exception thrown inside the task arrives as ExecutionException; on failure the array
        // keeps whatever values it holds at that point.
        try {
            // Block till we receive the value from the thread.
            submit.get();
            log.logDebug(TAG, "Got elevations for " + elevations.length + " points");
        } catch (final ExecutionException | InterruptedException e) {
            log.logErrorThrowable(TAG, "Cannot get elevation point from elevation manager", e);
            // Restore interrupt status.
            if (e instanceof InterruptedException) {
                // The worker task is not cancelled and may still write into elevations after this
                // method returns.
                Thread.currentThread().interrupt();
            }
        }
    }

    public GeoPointMetaData getElevationMetadata(final GeoPoint geoPoint) {

        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<GeoPointMetaData> submit = executor
                .submit(
                        () -> fetchMetadata(geoPoint)
                );
        executor.shutdown();

        log.logDebug(TAG, "Getting elevation metadata for " + geoPoint);

        try {
            // Block till we receive the value from the thread.
            final GeoPointMetaData pointMetaData = submit.get();
            log.logDebug(TAG, "Got elevation metadata, value=" + pointMetaData);
            return pointMetaData;
        } catch (final ExecutionException | InterruptedException e) {
            log.logErrorThrowable(TAG, "Cannot get elevation metadata from elevation manager for " + geoPoint, e);
            // Restore interrupt status.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        // If we get an exception return the point wrapped without looked-up metadata
        return GeoPointMetaData.wrap(geoPoint);
    }

    public double getGeoidHeight(final GeoPoint geoPoint) {
        // Delegates straight to EGM96.getHAE on the calling thread, with no executor and no error
        // handling.
        return EGM96.getHAE(geoPoint);
    }

    public double getTerrainElevation(final double latitude, final double longitude) {

        // Uses the same option values as getTerrainElevationPoint.
        final ElevationManager.b options = new ElevationManager.b();
        options.e = 1;
        options.g = true;
        options.f = false;

        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<Double> submit = executor.submit(
                () -> fetchHeight(latitude, longitude, options)
        );
        executor.shutdown();

        log.logDebug(TAG, "Getting terrain elevation for [" + latitude + ", " + longitude + "]");

        try {
            // Block till we receive the value from the thread.
            final double value = submit.get();
            log.logDebug(TAG, "Got terrain elevation, value=" + value);
            return value;
        } catch (final ExecutionException | InterruptedException e) {
            log.logErrorThrowable(TAG, "Cannot get terrain elevation value from elevation manager for [" + latitude + ", " + longitude + "]", e);
            // Restore interrupt status.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        // Default to zero if we cannot receive the elevation for whatever reason.
        return 0;
    }

    public GeoPointMetaData getTerrainElevationPoint(final double latitude, final double longitude) {

        final ElevationManager.b options = new ElevationManager.b();
        options.e = 1;
        options.g = true;
        options.f = false;

        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final Future<GeoPointMetaData> submit = executor.submit(
                () -> fetchTerrainPoint(latitude, longitude, options)

        );
        executor.shutdown();

        log.logDebug(TAG, "Getting terrain elevation point for [" + latitude + ", " + longitude + "]");

        try {
            // Block till we receive the value from the thread.
            final GeoPointMetaData pointMetaData = submit.get();
            log.logDebug(TAG, "Got terrain elevation point, value=" + pointMetaData);
            return pointMetaData;
        } catch (final ExecutionException | InterruptedException e) {
            log.logErrorThrowable(TAG, "Cannot get elevation point from elevation manager", e);
            // Restore interrupt status.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        }

        // Builds a fresh point from the inputs and wraps it without elevation, so callers still
        // get their coordinates back on failure.
        return GeoPointMetaData.wrap(new GeoPoint(latitude, longitude));
    }
}
