/*
 * Draws one level of a grid whose cells come from GarsConverter at the given GarsLevel over the
 * visible part of the map. On each render where the map resolution is in range, drawGrid walks
 * from the cell holding the scene's lower-left corner, row by row northward and cell by cell
 * eastward. It reuses one Polyline, one GLPolyline and one floating label for every cell.
 * updateCellPoints writes a cell's corners into cellPoints and the polyline, then drawLabel and
 * drawCell draw that same cell, so this order must hold. Colour changes arrive through
 * onOverlayColourChanged.
 */
package com.galdetix.android.bng.overlays.gars.graphics

import android.graphics.Color
import android.graphics.Typeface

import androidx.core.graphics.ColorUtils

import talvator.core.GarsConverter
import talvator.core.Logger2
import talvator.core.OverlayColourListener

import com.galdetix.android.maps.MapTextFormat
import com.galdetix.android.maps.Polyline
import com.galdetix.android.maps.graphics.GLPolyline
import com.galdetix.android.maps.graphics.GLSegmentFloatingLabel
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.map.layer.feature.Feature
import com.galdetix.map.opengl.GLMapRenderable
import com.galdetix.map.opengl.GLMapRenderable2
import com.galdetix.map.opengl.GLMapView
import com.galdetix.math.MathUtils
import com.galdetix.math.PointD

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

/**
 * Grid lines are drawn only while drawMapResolution lies in the closed range minRes..maxRes, and
 * labels only while it also lies in labelMinRes..labelMaxRes.
 */
class GLGarsCellOverlay(
    private var gridColour: Int,
    private val gridWeight: Double,
    private val level: GarsLevel,
    private val minRes: Double,
    private val maxRes: Double,
    private val labelMinRes: Double,
    private val labelMaxRes: Double,
    private val logger: Logger2
) : GLMapRenderable, GLMapRenderable2, OverlayColourListener {

    companion object {
        private val TAG = GLGarsCellOverlay::class.simpleName
        /**
         * When the scene's drawTilt is above 25, rows stop 8 cell heights above the southern edge
         * of the scene.
         */
        private const val TILT_CELL_DRAW_LIMIT = 25
        private const val MAX_NO_VERICAL_CELLS_IN_TILT = 8
        /**
         * Font size is the cell width in pixels divided by 17, clamped to 8..36: 340 px gives 20,
         * 100 px gives 5 then 8, and 900 px gives 52 then 36.
         */
        private const val CELL_WIDTH_TO_FONT_SIZE_FACTOR = 17
        private const val LABEL_MAX_FONT_SIZE = 36
        private const val LABEL_MIN_FONT_SIZE = 8

        private const val LABEL_DARK_BG: Int = Color.BLACK
        private const val LABEL_LIGHT_BG: Int = Color.WHITE
        /**
         * A grid colour whose contrast against black is above 4.5 gets a black label background;
         * any other colour gets a white one. Both use alpha 0.4.
         */
        private const val LABEL_DARK_BG_MIN_CONTRAST = 4.5
        private const val LABEL_BG_ALPHA = 0.4f
    }

    private val calculator = GarsConverter(logger)
    /**
     * Set from outside through setUserPerformingAction. While the view is animating and this is
     * false, drawGrid draws nothing.
     */
    private var userPerformingAction = false
    /**
     * One polyline outlines every cell in turn, because its points are replaced before each cell
     * is drawn.
     */
    private var polyline = Polyline(UUID.randomUUID().toString())
    private var glPolyline: GLPolyline? = null
    /**
     * Corners of the cell being drawn. drawLabel reads them, so they must be set by
     * updateCellPoints first.
     */
    private var cellPoints: Array<GeoPoint> = arrayOf()
    private val glLabel = GLSegmentFloatingLabel()
    /**
     * Replaced on every drawGrid call with a size that depends on the current zoom.
     */
    private var textFormat = MapTextFormat(Typeface.DEFAULT, 12)

    /**
     * This block must stay after the property declarations, because initLabel reads glLabel,
     * textFormat and gridColour.
     */
    init {
        logger.logDebug(TAG, "Initialising $TAG: level=$level, minRes=$minRes, maxRes=$maxRes")
        initPolyline()
        initLabel()
        logger.logDebug(TAG, "$TAG initialised")
    }

    /**
     * Value 3 sets bits 1 and 2: outlines draw on passes with bit 1 and labels on passes with bit
     * 2.
     */
    override fun getRenderPass(): Int {
        return 3
    }

    /**
     * Passes render pass 1, so this overload draws outlines only and never labels.
     */
    override fun draw(glMapView: GLMapView) {
        draw(glMapView, 1)
    }

    /**
     * The resolution check comes first, so the GLPolyline is created only once the view first
     * reaches a drawable resolution.
     */
    override fun draw(glMapView: GLMapView, renderPass: Int) {
        if (isGridDrawableResolution(glMapView)) {
            createGLPolyline(glMapView)
            drawGrid(glMapView, renderPass)
        }
    }

    /**
     * Updates the stored colour and the polyline stroke, notifies the GLPolyline only if it exists
     * yet, then picks the label background again for the new colour.
     */
    override fun onOverlayColourChanged(gridColour: Int) {
        logger.logDebug(TAG, "Grid ${level} colour changed")
        this.gridColour = gridColour
        polyline.strokeColor = gridColour

        glLabel.setTextColor(this.gridColour)

        glPolyline?.onStrokeColorChanged(polyline)
        setLabelColours()
    }

    /**
     * Created lazily because a GLMapView is needed. The same instance observes the shared polyline
     * until release clears it.
     */
    private fun createGLPolyline(view: GLMapView) {
        if (glPolyline == null) {
            logger.logDebug(TAG,"Instantiating GLPolyline")
            glPolyline = GLPolyline(view, polyline).also {
                it.startObserving()
            }
        }
    }

    // wrap the longitude for longitudes > +/- 180
    private fun createGeoPoint(latitude: Double, longitude: Double): GeoPoint {
        // wrapLongitude shifts by 360 at most once, so 190 becomes -170.
        return GeoPoint(latitude, wrapLongitude(longitude))
    }

    private fun drawCell(view: GLMapView, renderPass: Int) {
        if (MathUtils.hasBits(renderPass, 1)) {
            glPolyline?.draw(view, renderPass)
        }
    }

    private fun drawGrid(view: GLMapView, renderPass: Int) {
        // check if renderPass is valid
        if ((renderPass and getRenderPass()) == 0) {
            logger.logVerbose(TAG, "Invalid renderPass: $renderPass, ignoring")
            return
        }

        // if moving, don't draw the grid if the user isn't performing the action
        val isMoving = view.isAnimating
        if (isMoving && !userPerformingAction) {
            return
        }

        // get scene bounding box coordinates
        val southBound = view.currentScene.lowerLeft.latitude
        val northBound = view.currentScene.upperRight.latitude
        val westBound = view.currentScene.lowerLeft.longitude
        // The eastern edge is read from the lower-right corner of the scene.
        val eastBound = view.currentScene.lowerRight.longitude

        // limit the number of vertical cells drawn when tilted
        val tiltNorthBound: Double = if (view.currentScene.drawTilt > TILT_CELL_DRAW_LIMIT) {
            // For example, with southBound 10.0 and a level of 0.25 degrees, rows stop below 12.0.
            northBound.coerceAtMost(MAX_NO_VERICAL_CELLS_IN_TILT * level.degrees + southBound)
        } else {
            northBound
        }

        // get text format based on the on-screen cell width (map zoom)
        val lowerLeftCoordinate = view.currentScene.lowerLeft
        textFormat = getLabelTextFormat(view, lowerLeftCoordinate)

        // get lowest left grid coordinates and iterate over the grids
        var unwrappedEastBound = eastBound
        // When the scene spans the antimeridian, the east edge is unwrapped so the loop can count
        // upward. For example, west 170 and east -170 give an east edge of 190.
        if (isCrossing180Meridian(westBound, unwrappedEastBound)) {
            unwrappedEastBound += 360.0
        }

        // get the gars cell containing the lower left corner of the scene
        val southWestGarsCellCoordinate = calculator.toGars(
            southBound,
            westBound,
            level
        )

        // Convert to lat/lng of the lower left corner of that cell
        val southWestGarsCellCoordinateLatLng = calculator.toLatLng(southWestGarsCellCoordinate, GarsConverter.Alignment.LOWER_LEFT)

        // iterate from south to north, then west to east
        var curLatitude = southWestGarsCellCoordinateLatLng.latitude

        // Rows start at the lower edge of the south-west cell, which can be below the scene edge.
        // With a 0.5 degree level, a start of 10.0 and a bound of 11.2, rows begin at 10.0, 10.5
        // and 11.0.
        while (curLatitude < tiltNorthBound) {
            // Each row restarts at the western edge of the same south-west cell.
            var curLongitude = southWestGarsCellCoordinateLatLng.longitude

            while (curLongitude < unwrappedEastBound) {
                // update the cell points to reflect the current grid cell, draw the cell/label
                updateCellPoints(curLatitude, curLongitude)
                drawLabel(view, renderPass, curLatitude, curLongitude)
                drawCell(view, renderPass)

                // Longitudes past 180 are kept unwrapped here and wrapped only when GeoPoints are
                // made.
                curLongitude += level.degrees
            }

            curLatitude += level.degrees
        }
    }

    /** Draws a label with the gars coordinates of the cell */
    private fun drawLabel(
        view: GLMapView,
        renderPass: Int,
        latitude: Double,
        longitude: Double
    ) {
        if (MathUtils.hasBits(renderPass, 2)) {
            if (isLabelDrawableResolution(view)) {
                // The label names the cell holding its centre point. For example, a lower-left of
                // (10.0, 180.25) at 0.25 degrees gives a centre of (10.125, 180.375), which is
                // looked up at longitude -179.625.
                val centreAreaLatitude = latitude + (level.degrees / 2)
                val centreAreaLongitude = longitude + (level.degrees / 2)
                glLabel.setText(calculator.toGars(centreAreaLatitude, wrapLongitude(centreAreaLongitude), level))
                glLabel.setSegment(getLabelPosition(cellPoints))
                glLabel.setTextFormat(textFormat)
                glLabel.draw(view)
            }
        }
    }

    /**
     * Returns the on-screen width in pixels of a cell of this level starting at the given point.
     * The width will change at each level
     */
    private fun getCellWidthInPixels(view: GLMapView, geoPoint: GeoPoint): Int {
        // Projects the point and a point one cell width to the east onto the screen, then takes
        // the absolute horizontal distance truncated to whole pixels.
        val pointF = PointD()
        view.currentScene.scene.forward(geoPoint, pointF)

        val nextCoordinateX = geoPoint.longitude + level.degrees
        val secondaryCoordinate = createGeoPoint(geoPoint.latitude, nextCoordinateX)
        val pointF2 = PointD()
        view.currentScene.scene.forward(secondaryCoordinate, pointF2)

        return Math.abs(pointF2.x - pointF.x).toInt()
    }

    /** Get the position where the label should be placed based on the provided cell points */
    private fun getLabelPosition(points: Array<GeoPoint>): Array<GeoPoint> {
        var totalLatitude = 0.0
        var totalLongitude = 0.0

        for (element in points) {
            totalLatitude += element.latitude
        }

        // minOf and maxOf throw on an empty array, so this must only run after updateCellPoints
        // has filled the four corners.
        val averageLatitude = totalLatitude / points.size
        val minLongitude = points.minOf { it.longitude }
        // Builds the BigDecimal from the decimal string and rounds half-up to 5 places.
        val minLongitudeRound =
            BigDecimal(minLongitude.toString()).setScale(5, RoundingMode.HALF_UP).toDouble()
        val maxLongitude = points.maxOf { it.longitude }
        val maxLongitudeRound =
            BigDecimal(maxLongitude.toString()).setScale(5, RoundingMode.HALF_UP).toDouble()

        for (element in points) {
            totalLongitude += element.longitude
        }

        val averageLongitude = totalLongitude / points.size
        var averageLongitudeRound =
            BigDecimal(averageLongitude.toString()).setScale(5, RoundingMode.HALF_UP).toDouble()

        // if grid cell crosses the 180 meridian, add 180 so that if spans across -179,179 it will appear at 180
        if (minLongitudeRound < 0 && maxLongitudeRound > 0) {
            averageLongitudeRound += 180
        }

        // return the position where the label should be placed
        return arrayOf(
            createGeoPoint(averageLatitude, averageLongitudeRound),
            createGeoPoint(averageLatitude, averageLongitudeRound + level.degrees / 2)
        )
    }

    /** Returns the text format with the correct font size based on the size of the cell */
    private fun getLabelTextFormat(view: GLMapView, point: GeoPoint): MapTextFormat {
        val cellWidth = getCellWidthInPixels(view, point)
        // This is integer division, so the fraction is dropped.
        var textSize = cellWidth / CELL_WIDTH_TO_FONT_SIZE_FACTOR

        if (textSize < LABEL_MAX_FONT_SIZE) {
            if (textSize <= LABEL_MIN_FONT_SIZE) {
                textSize = LABEL_MIN_FONT_SIZE
            }
        } else {
            textSize = LABEL_MAX_FONT_SIZE
        }

        return MapTextFormat(Typeface.DEFAULT, textSize)
    }

    private fun initLabel() {
        logger.logDebug(TAG, "Initialising label")
        glLabel.apply {
            // Labels are clamped to the ground, are not rotated to the segment, and have no
            // insets.
            setClampToGround(true)
            setTextColor(gridColour)
            setTextFormat(this@GLGarsCellOverlay.textFormat)
            setRotateToAlign(false)
            setInsets(0F, 0F, 0F, 0F)
            setSegmentPositionWeight(0F)
        }
        setLabelColours()
    }

    private fun initPolyline() {
        logger.logDebug(TAG, "Initialising polyline")
        polyline.apply {
            strokeWeight = gridWeight
            strokeColor = gridColour
            altitudeMode = Feature.AltitudeMode.ClampToGround
        }
    }

    /**
     * True only when the west edge is east of the east edge and the east edge is negative. West
     * 170 with east -170 is true, and west -10 with east 10 is false.
     */
    private fun isCrossing180Meridian(
        westLongitude: Double,
        eastLongitude: Double
    ) = westLongitude > eastLongitude && eastLongitude < 0

    private fun isGridDrawableResolution(view: GLMapView): Boolean {
        // Both ends are inclusive, so a resolution equal to minRes or maxRes still draws.
        return view.currentScene.drawMapResolution in minRes..maxRes
    }

    private fun isLabelDrawableResolution(view: GLMapView): Boolean {
        return view.currentScene.drawMapResolution in labelMinRes..labelMaxRes
    }

    /**
     * Sets the text colour to the grid line colour
     * Sets the background to either black or white depending on contrast ratio
     */
    private fun setLabelColours() {
        glLabel.setTextColor(gridColour)

        if (ColorUtils.calculateContrast(gridColour, LABEL_DARK_BG) > LABEL_DARK_BG_MIN_CONTRAST) {
            // Colour channels 0..255 are scaled to the 0..1 floats the label expects.
            glLabel.setBackgroundColor(
                Color.red(LABEL_DARK_BG) / 255f,
                Color.green(LABEL_DARK_BG) / 255f,
                Color.blue(LABEL_DARK_BG) / 255f,
                LABEL_BG_ALPHA
            )
        } else {
            glLabel.setBackgroundColor(
                Color.red(LABEL_LIGHT_BG) / 255f,
                Color.green(LABEL_LIGHT_BG) / 255f,
                Color.blue(LABEL_LIGHT_BG) / 255f,
                LABEL_BG_ALPHA
            )
        }
    }

    private fun updateCellPoints(latitude: Double, longitude: Double) {
        // Corners run lower-left, lower-right, upper-right, upper-left, each one level's degrees
        // apart.
        cellPoints = arrayOf(
            createGeoPoint(latitude, longitude),
            createGeoPoint(latitude, longitude + level.degrees),
            createGeoPoint(
                latitude + level.degrees,
                longitude + level.degrees
            ),
            createGeoPoint(latitude + level.degrees, longitude)
        )
        polyline.setPoints(cellPoints)
    }

    /**
     * Shifts by a single turn, so only inputs within -540..540 come out within -180..180.
     */
    private fun wrapLongitude(longitude: Double): Double {
        var newLongitude = longitude

        if (newLongitude > 180.0) {
            newLongitude -= 360.0
        } else if (newLongitude < -180.0) {
            newLongitude += 360.0
        }

        return newLongitude
    }

    /**
     * Stops observing before releasing. Clearing the field lets a later in-range draw build a
     * fresh GLPolyline.
     */
    override fun release() {
        logger.logDebug(TAG, "Calling release on $TAG")

        glPolyline?.let {
            it.stopObserving()
            logger.logDebug(TAG, "Stopped observing polyline")
            it.release()
            logger.logDebug(TAG, "Release called")
        }

        glPolyline = null
        logger.logDebug(TAG, "GLPolyline is null")
    }

    /**
     * The owning layer calls this on map press and map release.
     */
    fun setUserPerformingAction(userPerformingAction: Boolean) {
        this.userPerformingAction = userPerformingAction
    }
}
