package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ay;
import com.galdetix.android.maps.bk;
import com.galdetix.android.routes.f;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RouteFollowerTest {
    private Runnable tick;

    // 36 kph = 36 * 0.27778 = 10.00008 m per 350 ms step, due north from (51, 0) toward (51.009, 0).
    // Five steps = 50.0004 m = 50.0004 / 6371008.8 rad = 0.000449665 deg of latitude.
    @Test
    public void mockPositionMovesAlongRouteAtSpeed() {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        ay start = new ay("a"), end = new ay("b");
        start.setPoint(new GeoPoint(51.0, 0.0));
        end.setPoint(new GeoPoint(51.009, 0.0));
        f route = new f("r", "route://r", List.of(start, end));
        int[] fixes = {0};
        AtakBroadcast.a().b(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) { fixes[0]++; }
        }, new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.map.WR_GPS_RECEIVED"));
        RouteFollower follower = newFollower(context, mapView, tickCapturingExecutors());

        follower.follow(route, 1, 36, 36, SpeedUnit.KILOMETRES_PER_HOUR);
        for (int i = 0; i < 5; i++) tick.run();

        bk data = mapView.getMapData();
        assertEquals(10.00008, (Double) data.get("mockLocationSpeed"), 1e-9);
        assertEquals(0.0, (Double) data.get("mockLocationBearing"), 1e-9);
        GeoPoint position = (GeoPoint) data.get("mockLocation");
        assertEquals(51.000449665, position.getLatitude(), 1e-8);
        assertEquals(0.0, position.getLongitude(), 1e-9);
        assertEquals(5, fixes[0]);
        follower.stop();
        assertEquals(null, data.get("mockLocationSpeed"));
        assertEquals(6, fixes[0]);
    }

    // Past the last waypoint each tick that finds it near again reports the route completed: the
    // 10 m leg is covered by the first step, reached on the second and again on the fourth.
    @Test
    public void scheduledFollowKeepsReportingTheEndOfTheRoute() {
        Context context = RuntimeEnvironment.getApplication();
        ay start = new ay("a"), end = new ay("b");
        start.setPoint(new GeoPoint(51.0, 0.0));
        end.setPoint(new GeoPoint(51.0000899, 0.0));
        RouteFollower follower = newFollower(context, new MapView(context), tickCapturingExecutors());
        List<Boolean> completed = new CopyOnWriteArrayList<>();
        follower.addListener(completed::add);

        follower.follow(new f("r", "route://r", List.of(start, end)), 1, 36, 36, SpeedUnit.KILOMETRES_PER_HOUR);
        for (int i = 0; i < 4; i++) tick.run();

        assertEquals(2, completed.size());
    }

    // A track jumps point to point, each fix held for the leg's time: 10 m (0.0000899 deg) at 10 m/s is 1 s.
    @Test
    public void trackFixesComeALegsTimeApart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MapView mapView = new MapView(context);
        ay start = new ay("a"), end = new ay("b");
        start.setPoint(new GeoPoint(51.0, 0.0));
        end.setPoint(new GeoPoint(51.0000899, 0.0));
        List<Long> fixes = new CopyOnWriteArrayList<>();
        AtakBroadcast.a().b(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) { fixes.add(System.nanoTime()); }
        }, new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.map.WR_GPS_RECEIVED"));
        RouteFollower follower = newFollower(context, mapView, new ExecutorFactory2());
        GeoPoint[] last = new GeoPoint[1];
        CountDownLatch finished = new CountDownLatch(1);
        follower.addListener(result -> {
            last[0] = (GeoPoint) mapView.getMapData().get("mockLocation");
            follower.stop();
            finished.countDown();
        });

        follower.follow(new f("t", "track://t", List.of(start, end)), 1, 36, 36, SpeedUnit.KILOMETRES_PER_HOUR);
        assertTrue(finished.await(10, TimeUnit.SECONDS));

        // the start, the start again after the 3 s hold, then the end a leg later
        assertEquals(1000, (fixes.get(2) - fixes.get(1)) / 1e6, 300);
        assertEquals(51.0000899, last[0].getLatitude(), 1e-9);
    }

    private RouteFollower newFollower(Context context, MapView mapView, ExecutorFactory2 executors) {
        return new RouteFollower(new MapViewAdapter(mapView),
                new MessageDisplay(PluginContext.of(context), HostContext.of(context), new Handler(Looper.getMainLooper())),
                new AtakLogger(), new GeoCalculator2(), new AngleInterpolator(), executors, "Sim", new BroadcastManager());
    }

    /** Steps run only when the test calls tick.run(). */
    private ExecutorFactory2 tickCapturingExecutors() {
        return new ExecutorFactory2() {
            @Override
            public ScheduledExecutorService createScheduledExecutor() {
                return new ScheduledThreadPoolExecutor(1) {
                    @Override
                    public ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long d, long p, TimeUnit u) {
                        tick = r;
                        return null;
                    }
                };
            }
        };
    }
}
