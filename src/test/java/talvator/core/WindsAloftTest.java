package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galdetix.android.gbr.facade.winds.WindDataDto;
import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import windsaloft.WindsAloftServer;

@RunWith(RobolectricTestRunner.class)
public class WindsAloftTest {
    private WindsAloftServer server;
    private final Logger2 logger = new AtakLogger();
    private final ProcessorFactory processors = new ProcessorFactory();

    @Before
    public void startServer() throws Exception {
        server = new WindsAloftServer(48123);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /** Winds for every 250 ft from 0 to 39000 ft: direction 200 + altitude/1000, speed altitude/500. */
    private static String windsReply() {
        StringBuilder direction = new StringBuilder();
        StringBuilder speed = new StringBuilder();
        for (int alt = 0; alt <= 39000; alt += 250) {
            String sep = alt == 0 ? "" : ",";
            direction.append(sep).append('"').append(alt).append("\":").append(200 + alt / 1000);
            speed.append(sep).append('"').append(alt).append("\":").append(alt / 500);
        }
        return "{\"direction\":{" + direction + "},\"speed\":{" + speed + "}}";
    }

    private String[] fetch(GeoPoint point, int offset) {
        AtomicReference<String[]> outcome = new AtomicReference<>();
        processors.createWindsAloftSource(PluginContext.of(RuntimeEnvironment.getApplication()), logger)
                .fetchWind(point, new ResultCallback2() {
                    @Override
                    public void onSuccess(String message) {
                        outcome.set(new String[] {"success", message});
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        outcome.set(new String[] {"failure", errorMessage});
                    }
                }, offset);
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertNotNull("no answer from the winds service", outcome.get());
        return outcome.get();
    }

    @Test
    public void markerWindsAreDownloadedStoredAndFoundAlongARoute() {
        server.serve(200, windsReply());
        android.content.Context context = RuntimeEnvironment.getApplication();
        PluginContext pluginContext = PluginContext.of(context);
        WindOverlayManager winds = new WindOverlayManager(
                MapViewFacade.create(new com.galdetix.android.maps.MapView(context)), pluginContext,
                new DestroyableRegister(), new MessageDisplay(pluginContext, HostContext.of(context),
                new android.os.Handler(Looper.getMainLooper())), logger, new ExecutorFactory2(), processors);
        ay london = new ay("london");
        london.setPoint(new GeoPoint(51.5, -0.12));
        ay paris = new ay("paris");
        paris.setPoint(new GeoPoint(48.86, 2.35));

        AtomicReference<String> done = new AtomicReference<>();
        winds.downloadWindData(london, 3, done::set);
        long end = System.currentTimeMillis() + 20000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertEquals("london", done.get());
        assertEquals("lat=51.5&lon=-0.12&hourOffset=3", server.getQueries().get(0));
        assertTrue(winds.hasWindData(london));

        // Only London has winds, so it is the nearest marker with winds even to a point by Paris.
        winds.drawRoute(new com.galdetix.android.routes.f("route", "uri", java.util.Arrays.asList(london, paris)));
        assertSame(london, winds.findMarker(new GeoPoint(48.9, 2.3)));
        WindDataDto stored = winds.getWindData(london);
        assertEquals(157, stored.getData().size());
        com.galdetix.android.gbr.facade.winds.WindValueDto at12000 = stored.getData().stream()
                .filter(v -> v.getAltitude() == 12000).findFirst().get();
        assertArrayEquals(new int[] {212, 24}, new int[] {at12000.getDirection(), at12000.getSpeed()});
    }

    @Test
    public void serverErrorReachesOnFailure() {
        server.serve(500, "");
        String[] outcome = fetch(new GeoPoint(51.5, -0.12), 0);
        assertEquals("failure", outcome[0]);
        assertTrue(outcome[1].startsWith("Cannot retrieve data from endpoint"));
    }
}
