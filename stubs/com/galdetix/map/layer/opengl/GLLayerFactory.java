// Stand-in for the host's GL layer factory (com.galdetix.map.layer.opengl.GLLayerFactory): registered providers make a layer's renderer.
package com.galdetix.map.layer.opengl;

import android.util.Pair;

import com.galdetix.map.MapRenderer;
import com.galdetix.map.layer.Layer;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class GLLayerFactory {
    private static final List<GLLayerSpi2> SPIS = new ArrayList<>();

    private GLLayerFactory() {
    }

    /** Registers a provider. */
    public static synchronized void a(GLLayerSpi2 spi) {
        SPIS.add(spi);
        SPIS.sort(Comparator.comparingInt(GLLayerSpi2::getPriority).reversed());
    }

    /** Unregisters a provider. */
    public static synchronized void b(GLLayerSpi2 spi) {
        SPIS.remove(spi);
    }

    /** The renderer of the first provider that takes the layer, or null. */
    public static synchronized GLLayer2 create(MapRenderer surface, Layer layer) {
        for (GLLayerSpi2 spi : SPIS) {
            GLLayer2 gl = spi.create(Pair.create(surface, layer));
            if (gl != null) return gl;
        }
        return null;
    }
}
