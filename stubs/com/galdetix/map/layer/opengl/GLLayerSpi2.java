// Stand-in for the host's GL layer provider (com.galdetix.map.layer.opengl.GLLayerSpi2).
package com.galdetix.map.layer.opengl;

import android.util.Pair;

import com.galdetix.map.MapRenderer;
import com.galdetix.map.layer.Layer;

public interface GLLayerSpi2 {
    GLLayer2 create(Pair<MapRenderer, Layer> pair);

    int getPriority();
}
