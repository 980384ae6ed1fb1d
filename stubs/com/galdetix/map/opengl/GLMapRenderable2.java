// Stand-in for the host's render-pass renderable (com.galdetix.map.opengl.GLMapRenderable2).
package com.galdetix.map.opengl;

public interface GLMapRenderable2 {
    void draw(GLMapView view, int renderPass);

    void release();

    int getRenderPass();
}
