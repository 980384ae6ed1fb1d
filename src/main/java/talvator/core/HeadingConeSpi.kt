/*
 * Supplies map renderers for bearing items and draws a heading cone for each one. create and c
 * take a pair of a map context and an item, and return a HeadingConeGLItem only when the item is a
 * BearingMapItem. That GL item builds its GLHeadingCone on the first draw and attaches the item's
 * widget to it. release detaches the widget, releases the cone and clears it, so a later draw
 * builds a new cone.
 */
package talvator.core

import android.util.Pair
import com.galdetix.android.maps.graphics.AbstractGLMapItem2
import com.galdetix.android.maps.graphics.GLMapItem2
import com.galdetix.android.maps.graphics.GLMapItemSpi3
import com.galdetix.map.opengl.GLMapView
import gov.tak.api.engine.map.RenderSurface
import talvator.core.HeadingCone.BearingMapItem

class HeadingConeSpi : GLMapItemSpi3 {
    /**
     * Acts only when drawCone is set and a cone exists. An active cone is cleared first, and the
     * cone is then released whether or not it was active.
     */
    private fun updateCone(drawCone: Boolean, cone: GLHeadingCone?) {
        if (drawCone && cone != null) {
            if (isConeActive(cone)) {
                GLHeadingCone.clearCone(cone)
            }
            GLHeadingCone.releaseCone(cone)
        }
    }
    /**
     * Both conditions must hold: the cone is loaded and it returns a non-null renderable.
     */
    fun isConeActive(cone: GLHeadingCone): Boolean {
        return GLHeadingCone.isLoaded(cone) && GLHeadingCone.getRenderable(cone) != null
    }

    private fun createItem(glItem: Pair<com.galdetix.map.e, com.galdetix.android.maps.am>): GLMapItem2 {
        return HeadingConeGLItem(glItem.first, glItem.second)
    }

    /**
     * Always returns 2.
     */
    override fun e(): Int {
        return 2
    }

    /**
     * The cast is unchecked, so a subject that is not a Pair fails here with a ClassCastException
     * instead of returning null.
     */
    override fun create(objSubject: Any): Any? {
        return c(objSubject as Pair<com.galdetix.map.e, com.galdetix.android.maps.am>)
    }

    /**
     * Any item other than a BearingMapItem gets no renderer and returns null.
     */
    override fun c(glItem: Pair<com.galdetix.map.e, com.galdetix.android.maps.am>): GLMapItem2? {
        if (glItem.second is BearingMapItem) {
            return createItem(glItem)
        }
        return null
    }

    inner class HeadingConeGLItem(mapContext: com.galdetix.map.e?, mapItem: com.galdetix.android.maps.am?) : AbstractGLMapItem2(mapContext, mapItem, -1) {
        private var cone: GLHeadingCone? = null

        /**
         * Fills the inherited bounds from the item once, at construction; draw later tests these
         * bounds against the current pass.
         */
        init {
            (subject as BearingMapItem).getBounds(bounds)
        }

        override fun draw(ortho: GLMapView, renderPass: Int) {
            if (cone == null) {
                // The cone is built on the first draw because it needs the context as a GLMapView;
                // release() clears it again.
                cone = GLHeadingCone((subject as BearingMapItem).widget, context as GLMapView)
                cone!!.attachWidget((subject as BearingMapItem).widget)
            }
            val originDraw: Boolean = com.galdetix.math.c.b(renderPass, 1)
            val drawCone: Boolean = com.galdetix.math.c.b(renderPass, 2)
            // The bounds test only gates the origin pass; when originDraw is false the block runs
            // whatever the bounds.
            if (!originDraw || bounds.intersects(ortho.currentPass.northBound, ortho.currentPass.westBound, ortho.currentPass.southBound, ortho.currentPass.eastBound)) {
                if (originDraw) {
                    com.galdetix.opengl.b.a()
                    val surface: RenderSurface = com.galdetix.map.b.b(context).getRenderSurface()
                    // The second argument is the surface height minus 1, so a height of 1080 gives
                    // 1079.0.
                    com.galdetix.opengl.b.a(0.0f, (surface as com.galdetix.map.RenderSurface).getHeight() - 1.toFloat(), 0.0f)
                    cone?.let {
                        GLHeadingCone.drawCone(it)
                    }
                    com.galdetix.opengl.b.b()
                }
                updateCone(drawCone, cone)
            }
        }

        /**
         * The widget is detached only if the subject is still a BearingMapItem; the cone is
         * released either way.
         */
        override fun release() {
            cone?.let {
                if (subject is BearingMapItem) {
                    it.detachWidget((subject as BearingMapItem).widget)
                }
                it.release()
                cone = null
            }
        }
    }
}
