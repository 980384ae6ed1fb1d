/*
 * Renders the GARS cell, quadrant and keypad levels as one map layer, each through its own
 * GLGarsCellOverlay. Each overlay has its own stroke weight, line and label resolution ranges, and
 * colour taken from the GarsGridOverlay. Each is also registered with the GarsGridOverlay to
 * receive colour changes. Press and release map events switch userPerformingAction on all three,
 * so the grids keep drawing while the map is moved by the user. release frees the three overlays
 * and hands the same event names to the dispatcher's d.
 */
package com.galdetix.android.bng.overlays.gars.graphics

import android.util.Pair

import talvator.core.AtakLogger
import talvator.core.Logger2

import com.galdetix.android.bng.overlays.gars.GarsGridOverlay
import com.galdetix.android.maps.ai
import com.galdetix.android.maps.aj
import com.galdetix.map.MapRenderer
import com.galdetix.map.layer.Layer
import com.galdetix.map.layer.opengl.GLAbstractLayer2
import com.galdetix.map.layer.opengl.GLLayer2
import com.galdetix.map.layer.opengl.GLLayerSpi2
import com.galdetix.map.opengl.GLMapView

@Suppress("PrivatePropertyName")
class GLGarsGridOverlay(
    surface: MapRenderer,
    private val garsGridOverlay: GarsGridOverlay
) : GLAbstractLayer2(surface, garsGridOverlay, 3), aj.a {

    private val logger: Logger2 = AtakLogger()
    /**
     * Resolution ranges overlap. At 50, cell and quadrant lines plus quadrant labels draw. At
     * exactly 35, all three sets of lines draw, because the ranges are inclusive.
     */
    private val glCellOverlay: GLGarsCellOverlay
    private val glQuadrantOverlay: GLGarsCellOverlay
    private val glKeypadOverlay: GLGarsCellOverlay

    init {
        glCellOverlay = GLGarsCellOverlay(
            garsGridOverlay.getGarsCellGridColour(),
            CELL_GRID_WEIGHT,
            GarsLevel.CELL,
            CELL_MIN_RES,
            CELL_MAX_RES,
            CELL_LABEL_MIN_RES,
            CELL_LABEL_MAX_RES,
            logger
        ).also {
            garsGridOverlay.addOnCellColourChangedListener(it)
        }

        glQuadrantOverlay = GLGarsCellOverlay(
            garsGridOverlay.getGarsQuadrantGridColour(),
            QUADRANT_GRID_WEIGHT,
            GarsLevel.QUADRANT,
            QUADRANT_MIN_RES,
            QUADRANT_MAX_RES,
            QUADRANT_LABEL_MIN_RES,
            QUADRANT_LABEL_MAX_RES,
            logger
        ).also {
            garsGridOverlay.addOnQuadrantColourChangedListener(it)
        }

        glKeypadOverlay = GLGarsCellOverlay(
            garsGridOverlay.getGarsKeypadGridColour(),
            KEYPAD_GRID_WEIGHT,
            GarsLevel.KEYPAD,
            KEYPAD_MIN_RES,
            KEYPAD_MAX_RES,
            KEYPAD_LABEL_MIN_RES,
            KEYPAD_LABEL_MAX_RES,
            logger
        ).also {
            garsGridOverlay.addOnKeypadColourChangedListener(it)
        }

        initialiseMapEventListeners()
    }

    private fun initialiseMapEventListeners() {
        // Each event name is handed with this layer to the dispatcher's c. removeMapEventListeners
        // hands the same pair to d.
        garsGridOverlay.pluginMapView.mapView.mapEventDispatcher.apply {
            c("map_press", this@GLGarsGridOverlay)
            c("map_release", this@GLGarsGridOverlay)
        }
    }

    private fun removeMapEventListeners() {
        garsGridOverlay.pluginMapView.mapView.mapEventDispatcher.apply {
            d("map_press", this@GLGarsGridOverlay)
            d("map_release", this@GLGarsGridOverlay)
        }
    }

    /**
     * Applies one flag to all three levels, so they show or hide together while the view animates.
     */
    private fun setUserAction(userAction: Boolean) {
        glCellOverlay.setUserPerformingAction(userAction)
        glQuadrantOverlay.setUserPerformingAction(userAction)
        glKeypadOverlay.setUserPerformingAction(userAction)
    }

    override fun drawImpl(view: GLMapView?, renderPass: Int) {
        // Passes sharing no bit with 3 are skipped before the b.a() and b.b() pair runs.
        if ((renderPass and getRenderPass()) == 0) return

        com.galdetix.opengl.b.a()
        view?.let {
            // Keypad draws first and cell last, so the heaviest lines are drawn after the finer
            // ones.
            glKeypadOverlay.draw(it, renderPass)
            glQuadrantOverlay.draw(it, renderPass)
            glCellOverlay.draw(it, renderPass)
        }
        com.galdetix.opengl.b.b()
    }

    override fun getRenderPass(): Int {
        return 3
    }

    override fun onMapEvent(event: ai?) {
        // Compares the string from a() against the two names. Null events and other names change
        // nothing.
        when (event?.a()) {
            "map_press" -> setUserAction(true)
            "map_release" -> setUserAction(false)
        }
    }

    override fun release() {
        // The three overlays are released after the base layer, and the event names go to d last.
        super.release()
        glKeypadOverlay.release()
        glQuadrantOverlay.release()
        glCellOverlay.release()
        removeMapEventListeners()
    }

    companion object {

        val SPI2: GLLayerSpi2 = object : GLLayerSpi2 {
            override fun create(pair: Pair<MapRenderer, Layer>): GLLayer2? {
                // Returns null for any layer that is not a GarsGridOverlay, so only that layer
                // type gets this renderer.
                return if (pair.second !is GarsGridOverlay) null
                else GLGarsGridOverlay(
                    pair.first,
                    (pair.second as GarsGridOverlay)
                )
            }

            override fun getPriority(): Int = 1
        }

        private const val CELL_GRID_WEIGHT = 4.0
        private const val QUADRANT_GRID_WEIGHT = 2.0
        private const val KEYPAD_GRID_WEIGHT = 1.0

        /**
         * Map resolution ranges for drawing grid lines. Keypad stops where cell starts at 35, and
         * quadrant overlaps both.
         */
        private const val CELL_MIN_RES = 35.0
        private const val CELL_MAX_RES = 300.0
        private const val QUADRANT_MIN_RES = 0.0
        private const val QUADRANT_MAX_RES = 100.0
        private const val KEYPAD_MIN_RES = 0.0
        private const val KEYPAD_MAX_RES = 35.0

        /**
         * Label ranges sit inside the matching line ranges, so a label never draws where its lines
         * are hidden.
         */
        private const val CELL_LABEL_MIN_RES = 90.0
        private const val CELL_LABEL_MAX_RES = 220.0
        private const val QUADRANT_LABEL_MIN_RES = 30.0
        private const val QUADRANT_LABEL_MAX_RES = 100.0
        private const val KEYPAD_LABEL_MIN_RES = 0.0
        private const val KEYPAD_LABEL_MAX_RES = 35.0
    }
}
