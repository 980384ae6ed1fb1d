package com.galdetix.android.bng.overlays.gars;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galdetix.android.bng.overlays.gars.graphics.GLGarsCellOverlay;
import com.galdetix.android.bng.overlays.gars.graphics.GarsLevel;
import com.galdetix.map.opengl.GLMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import talvator.core.AtakLogger;

@RunWith(RobolectricTestRunner.class)
public class GarsGridTest {

    private static List<String> texts(GLMapView view) {
        List<String> t = new ArrayList<>();
        for (GLMapView.Label l : view.labels) t.add(l.text);
        return t;
    }

    /**
     * 51.0-51.1N, 1.0-0.9W: band 359 (179 degrees east of 180W in 30' steps, +1), row 283 from 90S,
     * letters M (11th of 24, I and O skipped) and U (18th); quadrant 3 (south-west) of the 30' cell;
     * keypads 7 8 (bottom row) and 4 5 (middle row), each 5' square.
     */
    @Test
    public void keypadCellsAndLabelsOfASmallArea() {
        GLMapView view = new GLMapView();
        view.setScene(51.0, -1.0, 51.1, -0.9, 20);
        new GLGarsCellOverlay(0xFF00FF00, 1, GarsLevel.KEYPAD, 0, 35, 0, 35, new AtakLogger()).draw(view, 3);

        assertEquals(List.of("359MU37", "359MU38", "359MU34", "359MU35"), texts(view));
        assertEquals(4, view.lines.size());
        GLMapView.Line first = view.lines.get(0);
        assertEquals(0xFF00FF00, first.colour);
        double[] corners = new double[8];
        for (int i = 0; i < 4; i++) {
            corners[2 * i] = first.points[i].getLatitude();
            corners[2 * i + 1] = first.points[i].getLongitude();
        }
        double k = 5.0 / 60;
        assertArrayEquals(new double[] {51, -1, 51, -1 + k, 51 + k, -1 + k, 51 + k, -1}, corners, 1e-9);
    }
}
