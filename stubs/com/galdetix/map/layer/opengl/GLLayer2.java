// Stand-in for the host's GL layer (com.galdetix.map.layer.opengl.GLLayer2).
package com.galdetix.map.layer.opengl;

import com.galdetix.map.layer.Layer;
import com.galdetix.map.opengl.GLMapRenderable2;

public interface GLLayer2 extends GLMapRenderable2 {
    Layer getSubject();
}
