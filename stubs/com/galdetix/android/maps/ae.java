// Stand-in for the host's map component base (com.galdetix.android.maps.ae): onCreate, and onDestroy passing on to onDestroyImpl.
package com.galdetix.android.maps;

import android.content.Context;
import android.content.Intent;

public abstract class ae {
    public abstract void onCreate(Context context, Intent intent, MapView view);

    public void onDestroy(Context context, MapView view) {
        onDestroyImpl(context, view);
    }

    protected abstract void onDestroyImpl(Context context, MapView view);

    /** Host lifecycle hooks; nothing by default. */
    public void onStart(Context context, MapView view) {
    }

    public void onStop(Context context, MapView view) {
    }

    public void onPause(Context context, MapView view) {
    }

    public void onResume(Context context, MapView view) {
    }
}
