// Stand-in for the host's list-picker dialog (com.galdetix.android.util.ao): lists the items and passes the chosen one on.
package com.galdetix.android.util;

import android.app.AlertDialog;

import com.galdetix.android.maps.MapView;

public class ao {
    private final MapView mapView;

    public ao(MapView mapView) {
        this.mapView = mapView;
    }

    public <T> void a(String title, T[] items, a<T> listener) {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        new AlertDialog.Builder(mapView.getContext()).setTitle(title)
                .setItems(labels, (dialog, which) -> listener.a(items[which])).show();
    }

    public interface a<T> {
        void a(T item);
    }
}
