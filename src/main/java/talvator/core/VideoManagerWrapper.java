/*
 * Implements VideoStore by forwarding entry lookup, listing and addition to one manager, obtained
 * from ud.a() when the wrapper is constructed. Listeners are added to and removed from that same
 * manager.
 */
package talvator.core;

import atak.core.ud;

import java.util.List;

@StaticDependency("Static call to VideoManager, which in turn has a static call to MapView")
public class VideoManagerWrapper implements VideoStore {
    private final ud videoManager = ud.a();

    @Override
    public com.galdetix.android.video.b getEntry(String url) {
        return this.videoManager.a(url);
    }

    @Override
    public List<com.galdetix.android.video.b> getEntries() {
        return this.videoManager.c();
    }

    @Override
    public void addEntry(com.galdetix.android.video.b entry) {
        this.videoManager.a(entry);
    }

    public void addListener(ud.a listener) {
        // Listener calls are skipped if ud.a() returned null.
        if (this.videoManager != null) {
            this.videoManager.a(listener);
        }
    }

    public void removeListener(ud.a listener) {
        if (this.videoManager != null) {
            this.videoManager.b(listener);
        }
    }
}
