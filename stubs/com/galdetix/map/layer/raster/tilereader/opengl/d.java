// Stand-in for the host's GL raster tile (com.galdetix.map.layer.raster.tilereader.opengl.d): draws its texture over the
// placement's corners, projected by the scene, as a triangle fan through the fixed-pipeline GL.
package com.galdetix.map.layer.raster.tilereader.opengl;

import android.opengl.GLES20;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.map.layer.raster.i;
import com.galdetix.map.opengl.GLMapView;
import com.galdetix.math.PointD;
import com.galdetix.opengl.b;

import java.nio.FloatBuffer;

public class d {
    private i placement;

    public d(double originLng, double originLat, int width, int height, float u0, float v0, float u1, float v1, i placement) {
        a(originLng, originLat, width, height, u0, v0, u1, v1, placement);
    }

    public void a(double originLng, double originLat, int width, int height, float u0, float v0, float u1, float v1, i placement) {
        this.placement = placement;
    }

    public void a(GLMapView view, int texture, float red, float green, float blue, float alpha) {
        GeoPoint[] corners = placement.getCorners();
        FloatBuffer vertices = FloatBuffer.allocate(8);
        PointD p = new PointD();
        for (GeoPoint corner : corners) {
            view.currentScene.scene.forward(corner, p);
            vertices.put((float) p.x).put((float) p.y);
        }
        b.bindTexture(texture);
        b.b(red, green, blue, alpha);
        b.a(2, GLES20.GL_FLOAT, 0, vertices);
        b.a(GLES20.GL_TRIANGLE_FAN, 0, 4);
    }

    public void release() {
        placement = null;
    }
}
