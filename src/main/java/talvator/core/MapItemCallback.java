/*
 * Single-method callback that is handed one com.galdetix.android.maps.ai instance.
 */
package talvator.core;

public interface MapItemCallback {
    public void onMapItem(com.galdetix.android.maps.ai mapItem);
}
