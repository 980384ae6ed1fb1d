package talvator.core

import android.graphics.Color
import android.opengl.GLES10
import com.galdetix.coremap.maps.coords.GeoCalculations
import com.galdetix.map.opengl.GLMapView
import com.galdetix.math.PointD
import com.galdetix.opengl.b
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a HeadingCone on the GL map: a fan from its target out to its radius, scale degrees wide
 * about its bearing, in the widget's colour. The vertices drawn stay as the renderable until
 * cleared or released.
 */
class GLHeadingCone(private var widget: HeadingCone?, private val view: GLMapView) {
    private var renderable: FloatBuffer? = null

    fun attachWidget(w: HeadingCone) {
        widget = w
    }

    fun detachWidget(w: HeadingCone) {
        if (widget === w) widget = null
    }

    fun release() {
        renderable = null
        widget = null
    }

    companion object {
        private const val STEPS = 8

        fun isLoaded(cone: GLHeadingCone): Boolean = cone.widget != null

        fun getRenderable(cone: GLHeadingCone): FloatBuffer? = cone.renderable

        fun clearCone(cone: GLHeadingCone) {
            cone.renderable?.limit(0)
        }

        fun releaseCone(cone: GLHeadingCone) {
            cone.renderable = null
        }

        fun drawCone(cone: GLHeadingCone) {
            val w = cone.widget ?: return
            val target = w.getTargetPoint() ?: return
            val vertices = FloatArray((STEPS + 2) * 2)
            val p = PointD()
            cone.view.currentScene.scene.forward(target, p)
            vertices[0] = p.x.toFloat()
            vertices[1] = p.y.toFloat()
            for (i in 0..STEPS) {
                val bearing = w.bearing - w.getScale() / 2 + w.getScale() * i / STEPS
                cone.view.currentScene.scene.forward(GeoCalculations.pointAtDistance(target, bearing, w.radiusMeters), p)
                vertices[2 + i * 2] = p.x.toFloat()
                vertices[3 + i * 2] = p.y.toFloat()
            }
            val buffer = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.put(vertices).flip()
            cone.renderable = buffer
            val colour = w.getColor()
            b.b(Color.red(colour) / 255f, Color.green(colour) / 255f, Color.blue(colour) / 255f, Color.alpha(colour) / 255f)
            b.a(2, GLES10.GL_FLOAT, 0, buffer)
            b.a(GLES10.GL_TRIANGLE_FAN, 0, STEPS + 2)
        }
    }
}
