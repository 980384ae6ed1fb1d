/*
 * Draws a wedge marker as a series of concentric range rings onto an Android Canvas. computeRects
 * splits d() into steps of e(), and computeRect turns each step into a bounding rectangle through
 * the capture object's a(). drawFov scales each rectangle and draws the wedge arcs, dashing
 * alternate inner rings, and places stored labels on the solid rings. maskBitmap clips a bitmap to
 * a path with SRC_IN compositing.
 */
package talvator.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import atak.core.rv
import com.galdetix.android.imagecapture.c
import com.galdetix.android.maps.bd
import com.galdetix.coremap.maps.coords.GeoPoint
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.sin

class FovOverlayRenderer(
    private val calculator: PositionCalculator = PositionCalculator(),
    private val rectFFactory: RectFactory = RectFactory(),
    private val paintStyleFactory: PaintDefaults = PaintDefaults(),
    private val pointFactory: PointFactory = PointFactory(),
) {
    /**
     * Compute the bounding rectangles of the fov marker's range rings
     */
    private fun computeRects(fovMarker: bd, mapItemCapturePP: c): List<RectF> {
        val rects = ArrayList<RectF>()
        val ringSizeIncrement: Float = fovMarker.e()
        // Example: d() = 250 and e() = 100 give ceil(2.5) = 3 rings. A d() of 0 gives no rings.
        val ringNumber: Int = ceil((fovMarker.d() / fovMarker.e()).toDouble()).toFloat().toInt()
        // Any nonzero remainder means the last ring falls short of a full step and is clamped to
        // d() below. With 250 and 100 the radii are 100, 200 and 250.
        val remainderRange: Float = fovMarker.d() % fovMarker.e()
        for (i in 0 until ringNumber) {
            var distance: Double = ((i + 1) * ringSizeIncrement).toDouble()
            if (i + 1 >= ringNumber && remainderRange > 0) {
                distance = fovMarker.d().toDouble()
            }
            addRect(fovMarker, mapItemCapturePP, distance, rects, i)
        }
        return rects
    }

    /**
     * rects.add(i, …) inserts by index, so it needs every earlier index to be filled. The guard
     * does not depend on distance, so within one call either every ring is added or the list stays
     * empty.
     */
    private fun addRect(fovMarker: bd, mapItemCapturePP: c, distance: Double, rects: MutableList<RectF>, i: Int) {
        if (fovMarker.i() != null && fovMarker.i().get().isValid) {
            rects.add(i, computeRect(mapItemCapturePP, fovMarker, distance))
        }
    }

    /**
     * The path is first drawn with a default paint, then SRC_IN keeps bitmap pixels only where the
     * path left coverage.
     */
    private fun drawMasked(canvas: Canvas, path: Path, bm: Bitmap) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        canvas.drawPath(path, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bm, 0f, 0f, paint)
    }

    /**
     * Reads the metadata list "label-j" as latitude, longitude and value. A list with fewer than
     * three entries throws IndexOutOfBoundsException, and non-numeric text throws
     * NumberFormatException. A null or empty list gives null.
     */
    private fun parseLabel(fovMarker: bd, j: Int): Pair<Double, GeoPoint>? {
        val label = fovMarker.getMetaStringArrayList("label-$j")
        if (label != null && label.isNotEmpty()) {
            val lat = java.lang.Double.parseDouble(label[0])
            val lon = java.lang.Double.parseDouble(label[1])
            val `val` = java.lang.Double.parseDouble(label[2])
            val gp = GeoPoint(lat, lon, 0.0)
            return Pair(`val`, gp)
        }
        return null
    }

    /**
     * Given a coverage and a distance, compute rectangle containing
     * circle centered the same location as the coverage's location of the
     * provided radius.
     */
    private fun computeRect(mapItemCapturePP: c, fovMarker: bd, radius: Double): RectF {
        // Projects points due north, east, south and west of the anchor at radius. The rectangle
        // takes x from west and east and y from north and south.
        val northPoint = calculator.pointAtDistance(fovMarker.i().get(), 0.0, radius)
        val eastPoint = calculator.pointAtDistance(fovMarker.i().get(), 90.0, radius)
        val southPoint = calculator.pointAtDistance(fovMarker.i().get(), 180.0, radius)
        val westPoint = calculator.pointAtDistance(fovMarker.i().get(), 270.0, radius)
        val northDestPoint = mapItemCapturePP.a(northPoint)
        val eastDestPoint = mapItemCapturePP.a(eastPoint)
        val southDestPoint = mapItemCapturePP.a(southPoint)
        val westDestPoint = mapItemCapturePP.a(westPoint)
        val left = westDestPoint.x
        val top = northDestPoint.y
        val right = eastDestPoint.x
        val bottom = southDestPoint.y
        return RectF(left, top, right, bottom)
    }

    /**
     * The new bitmap is the same size as the input and starts transparent, so everything outside
     * arcPath stays transparent.
     */
    @KnownIssue("Not happy about the final enum Bitmap.Config.ARGB_8888")
    fun maskBitmap(bitmap: Bitmap, arcPath: Path): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val mCanvas = Canvas(result)
        drawMasked(mCanvas, arcPath, bitmap)
        return result
    }

    /**
     * Draw an FOV item to the canvas.
     */
    fun drawFov(fovMarker: bd, canvas: Canvas, scale: Float, paint: Paint, mapItemCapturePP: FovLabelOverlay) {
        val rects = computeRects(fovMarker, mapItemCapturePP)
        var j = 0
        for (i in rects.indices) {
            val rect = rectFFactory.createRectF(
                rects[i].left * scale,
                rects[i].top * scale,
                rects[i].right * scale,
                rects[i].bottom * scale
            )
            val color = fovMarker.l()
            paint.style = paintStyleFactory.getStrokeStyle()
            // The stroke is 1.4 times k() times h().
            paint.strokeWidth = (fovMarker.k() * mapItemCapturePP.h() * 1.4).toFloat()
            paint.color = color
            // drawArc counts angles from 3 o'clock, so subtracting 90 makes the zero sit at 12
            // o'clock, and subtracting c() / 2 centres the sweep on b().
            val startAngle = fovMarker.b() - 90 - fovMarker.c() / 2
            // Even-indexed rings are dashed except the outermost. With four rings, 0 and 2 are
            // dashed and 1 and 3 are solid. With three rings, only ring 0 is dashed.
            val dashedSector = i % 2 == 0 && i != rects.size - 1
            paint.setPathEffect(if (dashedSector) mapItemCapturePP.m() else null)
            // useCenter true closes the arc into a wedge back to the centre.
            canvas.drawArc(rect, startAngle, fovMarker.c(), true, paint)
            if (!dashedSector) {
                val arcSize = fovMarker.c()
                val radius = Math.min(rect.width(), rect.height()) / 2f
                val centerX = rect.centerX()
                val centerY = rect.centerY()
                // The label anchor is the midpoint of the arc, on a radius taken from the smaller
                // side of the rectangle.
                val markerX = centerX + cos(Math.toRadians((arcSize / 2f + startAngle).toDouble())).toFloat() * radius
                val markerY = centerY + sin(Math.toRadians((arcSize / 2f + startAngle).toDouble())).toFloat() * radius
                // j moves forward only when a label is found. Labels are therefore used in order
                // across the solid rings, and a missing "label-j" is tried again on the next solid
                // ring.
                val maybeLabel = parseLabel(fovMarker, j)
                if (maybeLabel != null) {
                    val dstLabelText = maybeLabel.first.toString() + "m"
                    val point: PointF = pointFactory.createPointF(markerX, markerY)
                    val labelSource = pointFactory.createPointA(point, startAngle)
                    mapItemCapturePP.drawLabel(dstLabelText, labelSource, paintStyleFactory.getShadowColor())
                    j++
                }
            }
        }
    }

    /**
     * last() throws NoSuchElementException when no rectangles were produced, for example when d()
     * is 0 or the anchor is null or invalid.
     */
    fun getLastRect(fovMarker: bd, mapItemCapturePP: rv): RectF {
        return computeRects(fovMarker, mapItemCapturePP).last()
    }
}
