package talvator.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import atak.core.sh;

import com.galdetix.android.maps.MapTextFormat;

import org.junit.Test;

public class MapTextDisplayTest {

    @Test
    public void labelShowsAndHides() {
        LabelSink labels = new MapTextDisplay();
        labels.showLabel("Range 1200 m", new MapTextFormat(null, 14), 3000);
        assertTrue(sh.b().isShown("Range 1200 m"));
        labels.removeLabel("Range 1200 m");
        assertFalse(sh.b().isShown("Range 1200 m"));
    }
}
