// Stand-in for the host's GL map-item renderer provider (com.galdetix.android.maps.graphics.GLMapItemSpi3): its priority and
// the renderer it makes for a (render context, item) pair, or null.
package com.galdetix.android.maps.graphics;

import android.util.Pair;

import com.galdetix.android.maps.am;

public interface GLMapItemSpi3 {
    int e();

    Object create(Object subject);

    GLMapItem2 c(Pair<com.galdetix.map.e, am> item);
}
