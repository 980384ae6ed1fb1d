package talvator.core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galdetix.android.video.b;

import org.junit.Test;

public class VideoManagerWrapperTest {

    @Test
    public void addedAliasIsListed() {
        VideoStore store = new VideoManagerWrapper();
        b alias = new b("Gate camera", "rtsp://10.0.0.5:554/gate");
        store.addEntry(alias);
        assertTrue(store.getEntries().contains(alias));
        assertSame(alias, store.getEntry("rtsp://10.0.0.5:554/gate"));
    }
}
