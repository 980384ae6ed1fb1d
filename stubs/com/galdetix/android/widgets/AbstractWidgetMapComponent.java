// Stand-in for the host's widget map component (com.galdetix.android.widgets.AbstractWidgetMapComponent): onCreate and
// onDestroyImpl pass on to the widget hooks.
package com.galdetix.android.widgets;

import android.content.Context;
import android.content.Intent;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ae;

public abstract class AbstractWidgetMapComponent extends ae {
    @Override
    public void onCreate(Context context, Intent intent, MapView view) {
        onCreateWidget(context, intent, view);
    }

    @Override
    protected void onDestroyImpl(Context context, MapView view) {
        onDestroyWidget(context, view);
    }

    protected abstract void onCreateWidget(Context context, Intent intent, MapView view);

    protected abstract void onDestroyWidget(Context context, MapView view);
}
