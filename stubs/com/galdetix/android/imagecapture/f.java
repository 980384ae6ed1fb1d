// Stand-in for the host's custom grid renderer (com.galdetix.android.imagecapture.f, GLCustomGrid): its GL layer provider.
package com.galdetix.android.imagecapture;

import android.util.Pair;

import com.galdetix.map.MapRenderer;
import com.galdetix.map.layer.Layer;
import com.galdetix.map.layer.opengl.GLLayer2;
import com.galdetix.map.layer.opengl.GLLayerSpi2;

public class f {
    public static final GLLayerSpi2 a = new GLLayerSpi2() {
        @Override
        public GLLayer2 create(Pair<MapRenderer, Layer> pair) {
            return null;
        }

        @Override
        public int getPriority() {
            return 1;
        }
    };
}
