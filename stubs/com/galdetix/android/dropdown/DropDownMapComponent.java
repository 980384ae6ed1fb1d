// Stand-in for the host's drop-down map component (com.galdetix.android.dropdown.DropDownMapComponent): registers receivers with AtakBroadcast.
package com.galdetix.android.dropdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ae;

import java.util.ArrayList;
import java.util.List;

public abstract class DropDownMapComponent extends ae {
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public void onCreate(Context context, Intent intent, MapView view) {
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, AtakBroadcast.DocumentedIntentFilter filter) {
        receivers.add(receiver);
        AtakBroadcast.a().a(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        if (receivers.removeIf(r -> r == receiver)) AtakBroadcast.a().a(receiver);
    }

    /** As the host does: after onDestroyImpl, the receivers still registered through this component are unregistered. */
    @Override
    public void onDestroy(Context context, MapView view) {
        super.onDestroy(context, view);
        for (BroadcastReceiver r : new ArrayList<>(receivers)) unregisterReceiver(context, r);
    }

    @Override
    protected void onDestroyImpl(Context context, MapView view) {
    }
}
