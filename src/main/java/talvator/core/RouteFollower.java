/*
 * Simulates movement along a route by writing mock location metadata into the map data and
 * broadcasting a GPS-received intent after each update. follow stores the speed settings, stops
 * any earlier executor, places the position at the route's first item and targets the next, then
 * picks a driver. Routes whose URI contains "track" run one loop that jumps from point to point,
 * sleeping for each leg's travel time. All other routes run advanceStep on a fixed-rate schedule,
 * stepping toward the current waypoint. Both drivers and stop share the position, target, index,
 * speed and bearing fields.
 */
package talvator.core;

import android.content.Intent;

import com.galdetix.android.maps.ay;
import com.galdetix.android.maps.bk;
import com.galdetix.android.routes.f;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.time.CoordinatedTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RouteFollower {
    private static final String TAG = "eq";
    /**
     * Scales the interpolation step, which is pointIndex * (1000 / updateRate) * 0.35; with
     * updateRate 10 and pointIndex 1 that is 100 * 0.35 = 35.
     */
    private static final double SPEED_SCALE = 0.35;
    /**
     * Wait before movement begins in both drivers: the schedule's initial delay, and the loop's
     * one-off sleep after its first update.
     */
    private static final long INITIAL_DELAY_MS = 3000;
    /**
     * Fixed schedule period for advanceStep, independent of updateRate, which only shapes the
     * speed curve.
     */
    private static final long PERIOD_MS = 350;

    /**
     * Notified from whichever thread reaches the end: the caller's thread inside follow, or an
     * executor thread.
     */
    private final List<BooleanCallback> listeners = new ArrayList<>();

    private final MapViewFacade mapView;
    private final MessageSink messageSink;
    private final Logger2 logger;
    private final GeoCalculator geoCalculator;
    private final AngleInterpolator interpolator;
    private final ExecutorFactory2 executorFactory;
    private final String sourceName;
    private final IntentRouter intentRouter;

    /**
     * Set in follow; stop reads its title, so stop expects follow to have run at least once.
     */
    protected f route;

    private SpeedUnit speedUnit;
    private int startSpeed;
    private int endSpeed;
    private int updateRate;
    /**
     * Index of the waypoint map item being approached; prepareStart increments it from 0, so the
     * first target is item 1.
     */
    private int waypointIndex;
    /**
     * Counts ticks in the scheduled driver and indexes route points in the track driver; in both
     * it feeds the speed interpolation step.
     */
    private int pointIndex;
    private double bearing;
    private double speed;
    private GeoPoint targetLocation;
    private GeoPoint currentLocation;
    private ExecutorService executor;

    public RouteFollower(
            MapViewFacade mapView,
            MessageSink messageSink,
            Logger2 logger,
            GeoCalculator geoCalculator,
            AngleInterpolator interpolator,
            ExecutorFactory2 executorFactory,
            String sourceName,
            IntentRouter intentRouter) {
        this.mapView = mapView;
        this.messageSink = messageSink;
        this.logger = logger;
        this.geoCalculator = geoCalculator;
        this.interpolator = interpolator;
        this.executorFactory = executorFactory;
        this.sourceName = sourceName;
        this.intentRouter = intentRouter;
    }

    /**
     * Travel time for the current leg in milliseconds: a distance of 100 at speed 20 gives
     * round(100 / 20 * 1000) = 5000. Zero speed or a missing location gives 0, so the caller does
     * not sleep.
     */
    private long computeDelayMillis(double speed) {
        if (speed != 0 && currentLocation != null && targetLocation != null) {
            double distance = currentLocation.distanceTo(targetLocation);
            return Math.round(distance / speed * 1000);
        }

        return 0;
    }

    /**
     * Removes every key that updateMockLocation sets, then sends the same GPS broadcast as an
     * update does.
     */
    private void clearMockLocation() {
        bk mapData = mapView.getMapData();

        mapData.removeMetaData("mockLocationSpeed");
        mapData.removeMetaData("mockLocationBearing");
        mapData.removeMetaData("mockLocationAccuracy");
        mapData.removeMetaData("locationSourcePrefix");
        mapData.removeMetaData("mockLocationAvailable");
        mapData.removeMetaData("mockLocationSource");
        mapData.removeMetaData("mockLocationSourceColor");
        mapData.removeMetaData("mockLocationCallsignValid");
        mapData.removeMetaData("mockLocation");
        mapData.removeMetaData("mockLocationTime");
        mapData.removeMetaData("mockGPSTime");
        mapData.removeMetaData("mockFixQuality");

        sendGpsIntent();
    }

    /**
     * Both ends are converted with the unit's factor; when they are equal the interpolator is
     * skipped, so a constant-speed run ignores step entirely.
     */
    private double interpolateSpeed(double step) {
        double start = startSpeed * speedUnit.getFactor();
        double end = endSpeed * speedUnit.getFactor();

        if (start == end) {
            return end;
        }

        return interpolator.interpolate(start, end, step);
    }

    private boolean isRouteEmpty(f route) {
        return route.getNumPoints() == 0;
    }

    /**
     * True once waypointIndex reaches the point count: with 3 points, items 1 and 2 become
     * targets, and reaching 3 ends the route.
     */
    private boolean isLastWaypoint() {
        return waypointIndex >= route.getNumPoints();
    }

    /**
     * Arrival means being closer than half the current speed value; with speed 10, anything under
     * 5 counts as arrived.
     */
    private boolean isNearTarget() {
        return currentLocation.distanceTo(targetLocation) < speed / 2;
    }

    private static void notifyCompleted(
            BooleanCallback callback) {
        callback.onResult(false);
    }

    private static void notifyFinished(
            BooleanCallback callback) {
        callback.onResult(false);
    }

    /**
     * Track driver: visits every route point in order, not only waypoints, jumping straight to
     * each one after sleeping for the leg's travel time at the interpolated speed. The first pass
     * publishes the start position and waits INITIAL_DELAY_MS once. The loop ends after the last
     * point, notifying listeners, or when the executor is shut down or the thread is interrupted.
     */
    private void runFollowLoop(double scaledUpdateRate) {
        boolean sleep = true;

        do {
            targetLocation = route.getPoints()[pointIndex];
            bearing = currentLocation.bearingTo(targetLocation);
            speed = interpolateSpeed(pointIndex * scaledUpdateRate * SPEED_SCALE);

            if (sleep) {
                updateMockLocation();

                try {
                    TimeUnit.MILLISECONDS.sleep(INITIAL_DELAY_MS);
                    sleep = false;
                } catch (InterruptedException e) {
                    // The interrupt flag is restored, so the next sleep throws at once,
                    // updateMockLocation returns early, and the while condition ends the loop
                    // after this pass.
                    Thread.currentThread().interrupt();
                }
            }

            try {
                long delayMillis = computeDelayMillis(speed);
                TimeUnit.MILLISECONDS.sleep(delayMillis);
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }

            // The position jumps to the target only after the sleep, so each pass advances exactly
            // one route point.
            currentLocation = targetLocation;
            updateMockLocation();

            pointIndex++;

            // Starting from 0, a route with N points runs N passes, indices 0 to N-1, before
            // notifying listeners.
            if (pointIndex >= route.getNumPoints()) {
                listeners.forEach(RouteFollower::notifyFinished);
                break;
            }
        } while (!executor.isShutdown() && !Thread.currentThread().isInterrupted());
    }

    /**
     * Scheduled driver tick: refreshes the bearing, switches to the next waypoint when close
     * enough, then moves currentLocation toward the target by the interpolated speed and publishes
     * the result. It is synchronized on the same object as stop, so a tick never interleaves with
     * stop's reset.
     */
    private synchronized void advanceStep(double scaledUpdateRate) {
        // A tick that was waiting for the lock while stop called shutdownNow sees the interrupt
        // here and returns without touching the reset state.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        bearing = currentLocation.bearingTo(targetLocation);

        if (isNearTarget()) {
            logger.logDebug(TAG, "Reached destination waypoint");
            advanceToNextWaypoint();
        }

        // pointIndex counts ticks in this driver, so the speed follows elapsed ticks rather than
        // position along the route.
        speed = interpolateSpeed(pointIndex * scaledUpdateRate * SPEED_SCALE);
        currentLocation = geoCalculator.interpolate(
                currentLocation,
                targetLocation,
                speed,
                targetLocation.getAltitudeReference()
        );

        updateMockLocation();

        pointIndex++;
    }

    private void setStartLocation() {
        ay startPoint = route.getPointMapItem(0);
        currentLocation = startPoint.getPoint();
    }

    /**
     * Starts at map item 0 and aims at item 1; on a one-point route this at once notifies
     * completion and targets the start point itself.
     */
    private void prepareStart() {
        setStartLocation();
        advanceToNextWaypoint();
    }

    private void sendGpsIntent() {
        IntentFactory intentHandler = intentRouter.getIntentFactory();

        Intent intent = intentHandler.intentForAction("com.galdetix.android.map.WR_GPS_RECEIVED");

        intentRouter.sendSystemBroadcast(intent);
    }

    /**
     * Publishes the shared speed, bearing and position as mock metadata with fixed accuracy 5 and
     * fix quality 2, stamped with both device wall-clock time and CoordinatedTime. The interrupt
     * check runs under the lock, so a task interrupted by stop's shutdownNow does not republish
     * after clearMockLocation.
     */
    private synchronized void updateMockLocation() {
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        bk mapData = mapView.getMapData();

        mapData.setMetaDouble("mockLocationSpeed", speed);
        mapData.setMetaDouble("mockLocationBearing", bearing);
        mapData.setMetaInteger("mockLocationAccuracy", 5);
        mapData.setMetaString("locationSourcePrefix", "mock");
        mapData.setMetaBoolean("mockLocationAvailable", true);
        mapData.setMetaString("mockLocationSource", sourceName);
        mapData.setMetaString("mockLocationSourceColor", "#FFAFFF00");
        mapData.setMetaBoolean("mockLocationCallsignValid", true);
        mapData.setMetaParcelable("mockLocation", currentLocation);
        mapData.setMetaLong("mockLocationTime", System.currentTimeMillis());
        mapData.setMetaLong("mockGPSTime", new CoordinatedTime().getMilliseconds());
        mapData.setMetaInteger("mockFixQuality", 2);

        sendGpsIntent();
    }

    /**
     * Moves on to the next waypoint map item and targets its point; once past the end, it notifies
     * listeners instead.
     */
    private void advanceToNextWaypoint() {
        waypointIndex++;

        if (isLastWaypoint()) {
            // After the last waypoint, targetLocation keeps its previous value, or the current
            // location when it has none.
            if (targetLocation == null) {
                targetLocation = currentLocation;
            }
            listeners.forEach(RouteFollower::notifyCompleted);
            return;
        }

        ay nextWaypoint = route.getPointMapItem(waypointIndex);
        targetLocation = nextWaypoint.getPoint();

        logger.logError(
                TAG,
                String.format(
                        "Next waypoint is %s (%s)",
                        nextWaypoint.getTitle(),
                        nextWaypoint.getPoint()
                )
        );
    }

    private void startThreadedFollow() {
        // Computed as a double: updateRate 10 gives 100.0, and 0 gives Infinity rather than an
        // ArithmeticException.
        double scaledUpdateRate = (double) 1000 / updateRate;

        executor = executorFactory.createExecutor();
        // A single task runs the whole loop; shutdownNow interrupts it, which both the loop's
        // sleeps and its while condition observe.
        executor.execute(() -> runFollowLoop(scaledUpdateRate));

        messageSink.showMessage(
                "Started following route " + route.getTitle(),
                0
        );
    }

    private void startScheduledFollow() {
        double scaledUpdateRate = (double) 1000 / updateRate;

        // At a fixed rate a slow tick delays the next one rather than overlapping it; the period
        // stays PERIOD_MS whatever updateRate is.
        executor = executorFactory.createScheduledExecutor();

        ((ScheduledExecutorService) executor).scheduleAtFixedRate(
                () -> advanceStep(scaledUpdateRate),
                INITIAL_DELAY_MS,
                PERIOD_MS,
                TimeUnit.MILLISECONDS
        );

        messageSink.showMessage(
                "Started following route " + route.getTitle(),
                0
        );
    }

    /**
     * Adds a BooleanCallback to the listeners list.
     *
     * @param listener The listener to be added.
     */
    public void addListener(BooleanCallback listener) {
        listeners.add(listener);
    }

    /**
     * A null route or URI gives false; a URI containing "track" anywhere (case-sensitive) selects
     * the point-by-point threaded driver.
     */
    boolean isTrackRoute(f route) {
        if (route == null) return false;
        String uri = route.getURI();
        return uri != null && uri.contains("track");
    }

    /**
     * Removes a listener from the list of listeners.
     *
     * @param listener The BooleanCallback listener to remove.
     */
    public void removeListener(BooleanCallback listener) {
        listeners.remove(listener);
    }

    /**
     * An empty route is rejected before any state changes, so a follow that is already running
     * continues. Otherwise the settings are replaced, and prepareStart runs on the caller's
     * thread, where on a one-point route it may already notify listeners.
     */
    public void follow(
            f route,
            int updateRate,
            int startSpeed,
            int endSpeed,
            SpeedUnit speedUnit) {
        if (isRouteEmpty(route)) {
            logger.logVerbose(TAG, "No waypoints found in viewmodel");
            messageSink.showMessage(
                    "No waypoints found in route " + route.getTitle(),
                    1
            );
            return;
        }

        this.route = route;
        this.updateRate = updateRate;
        this.startSpeed = startSpeed;
        this.endSpeed = endSpeed;
        this.speedUnit = speedUnit;

        if (executor != null) {
            // Interrupts any previous driver before prepareStart overwrites the shared position
            // state.
            executor.shutdownNow();
        }

        prepareStart();

        if (isTrackRoute(route)) {
            startThreadedFollow();
        } else {
            startScheduledFollow();
        }
    }

    /**
     * Needs a prior follow, since it reads route and executor. It shuts the driver down, removes
     * the mock metadata, then resets the target and both indices so that the next follow starts
     * again from the first waypoint.
     */
    public synchronized void stop() {
        logger.logDebug(TAG, "Stopping route " + route.getTitle());

        this.executor.shutdownNow();
        clearMockLocation();

        targetLocation = null;
        waypointIndex = 0;
        pointIndex = 0;

        messageSink.showMessage(
                "Stopped following route " + route.getTitle(),
                0
        );
    }
}
