// Stand-in for the host's GL renderable (com.galdetix.map.opengl.GLMapRenderable).
package com.galdetix.map.opengl;

public interface GLMapRenderable {
    void draw(GLMapView view);

    void release();
}
