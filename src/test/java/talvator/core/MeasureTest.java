package talvator.core;

import static org.junit.Assert.assertEquals;

import com.galdetix.android.maps.ar;
import com.galdetix.coremap.maps.coords.GeoBounds;
import com.galdetix.coremap.maps.coords.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MeasureTest {
    private final Logger2 logger = new AtakLogger();
    private final GeoCalculator2 calculator = new FormatterProvider().provideGeoCalculator();

    // London -> Paris, haversine on the 6371008.8 m sphere worked by hand: 343556.5 m at 148.116 deg.
    @Test
    public void rangeAndBearingBetweenTwoPoints() {
        GeoPoint london = new GeoPoint(51.5074, -0.1278);
        GeoPoint paris = new GeoPoint(48.8566, 2.3522);

        assertEquals(343556.5, calculator.distance(london, paris), 0.5);
        assertEquals(148.116, calculator.bearing(london, paris), 0.001);
        GeoPoint reached = calculator.project(london, 148.11562, 343556.53);
        assertEquals(48.8566, reached.getLatitude(), 1e-5);
        assertEquals(2.3522, reached.getLongitude(), 1e-5);
    }

    // 0.009 deg of latitude is 1000.76 m; 100 m climb gives 10.0, shown negated.
    @Test
    public void slopeTextBetweenPointsWithElevation() {
        SlopeCalculator slope = new SlopeCalculator(logger, calculator);
        GeoPoint current = new GeoPoint(51.0, 0.0, 100.0);

        assertEquals("-10.0", slope.calculateSlope(new GeoPoint(51.009, 0.0, 200.0), current));
        assertEquals("Level", slope.calculateSlope(new GeoPoint(51.009, 0.0, 100.4), current));
    }

    // Farthest pair (0,1)-(0,-1) is centred on (0,0); the radius reaches 1 deg of arc = 111195.1 m.
    @Test
    public void clusterRadiusFromFarthestPair() {
        RadiusEstimator estimator = new RadiusEstimator(
                Collections.singletonList(new FarthestPairStrategy(calculator, logger)), logger);

        GeoCircle circle = estimator.estimate(Arrays.asList(
                marker(0, 1), marker(0, -1), marker(0.5, 0), marker(0, 0)));

        assertEquals(0.0, circle.getCenter().getLatitude(), 1e-9);
        assertEquals(0.0, circle.getCenter().getLongitude(), 1e-9);
        assertEquals(111195.1, circle.getRadius(), 0.1);
    }

    // View 51.0..51.1 N is 11119.5 m tall: cluster radius 11119.5/30 = 370.6, capped at 200 m. Points
    // 55.6 m apart merge into one circle of area pi*200^2 (radius 200) centred half-way between them.
    @Test
    public void pointsGroupedIntoCircles() {
        GeoBounds view = new GeoBounds(51.1, -0.1, 51.0, 0.1);
        PointClusterer clusterer = new AggregatorFactory().create(view, view, 1.0,
                new CircleAggregatorHelper(calculator, new PositionCalculator()));

        List<CircleData> circles = clusterer.cluster(Arrays.asList(new GeoPoint(51.05, 0.0),
                new GeoPoint(51.0505, 0.0), new GeoPoint(51.08, 0.05), new GeoPoint(52.0, 0.0)), Collections.emptyList());

        assertEquals(2, circles.size());
        CircleData pair = circles.get(0).getCount() == 2 ? circles.get(0) : circles.get(1);
        CircleData single = circles.get(0) == pair ? circles.get(1) : circles.get(0);
        assertEquals(200.0, pair.getRadius(), 1e-9);
        assertEquals(51.05025, pair.getPosition().getLatitude(), 1e-7);
        assertEquals(1, single.getCount());
        assertEquals(0.0, single.getRadius(), 0.0);
    }

    private static ar marker(double lat, double lon) {
        ar item = new ar("m" + lat + lon);
        item.setPoint(new GeoPoint(lat, lon));
        return item;
    }
}
