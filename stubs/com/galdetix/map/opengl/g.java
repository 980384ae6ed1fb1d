// Stand-in for the host's GL renderable (com.galdetix.map.opengl.g).
package com.galdetix.map.opengl;

public interface g {
    void draw(GLMapView view);

    void release();
}
