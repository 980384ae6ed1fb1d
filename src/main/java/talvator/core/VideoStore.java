/*
 * Stores video entries that can be looked up by URL, listed or added.
 */
package talvator.core;

import java.util.List;

public interface VideoStore {
    com.galdetix.android.video.b getEntry(String url);

    List<com.galdetix.android.video.b> getEntries();

    void addEntry(com.galdetix.android.video.b video);
}
