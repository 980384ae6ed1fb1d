// Stand-in for the host's GL map-item renderer (com.galdetix.android.maps.graphics.GLMapItem2): draws an item in a render pass.
package com.galdetix.android.maps.graphics;

import com.galdetix.map.opengl.GLMapView;

public interface GLMapItem2 {
    void draw(GLMapView view, int renderPass);

    void release();
}
