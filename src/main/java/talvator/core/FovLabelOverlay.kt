/*
 * Draws map items onto a capture canvas as an rv subclass, placing the FOV marker first and
 * drawing labels rotated, with an optional rounded background. a(Canvas) prepares the canvas
 * through b, fills it with a set color when the imagery setting is off, and then draws each
 * ordered item. The FOV marker is rendered by FovOverlayRenderer, while other capturable items
 * draw themselves from the Bundle stored under their uid in N. Icons come back as translucent
 * copies, and the sizes from i and k are scaled down from the base class values.
 */
package talvator.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.Bundle
import atak.core.aqp
import atak.core.aqq
import atak.core.rn
import atak.core.rt
import atak.core.rv
import com.galdetix.android.imagecapture.PointA
import com.galdetix.android.imagecapture.TextRect
import com.galdetix.android.maps.am
import com.galdetix.android.maps.bd

class FovLabelOverlay(
    @aqp pluginMapView: MapViewFacade,
    @aqp tc: rn,
    @aqp cp: rt,
    @aqp fovMarker: bd,
    @aqp mapItems: List<am>
) : rv(pluginMapView.getMapView(), tc, cp) {
    @aqp
    private val fovMarker: bd = fovMarker

    @aqp
    private val mapItems: List<am> = mapItems

    override fun a(canvas: Canvas?): Boolean {
        b(canvas)
        // The fill color comes from the "img_cap_imagery_color" setting, which defaults to white.
        if (!com.galdetix.android.imagecapture.d.a("img_cap_imagery", true)) h.drawColor(
            com.galdetix.android.imagecapture.d.a(
                "img_cap_imagery_color", Color.WHITE
            )
        )

        // Drawing in order puts the FOV marker first, so every later item is painted over it.
        getOrderedItems().forEach { item ->
            a(item)
        }

        return true
    }

    /**
     * Draw an item to canvas
     * @param item Map item
     */
    override fun a(item: am?) {
        o()
        if (item is com.galdetix.android.imagecapture.b) {
            // Items without a stored Bundle under their uid are skipped, and this includes the FOV
            // marker.
            val data = N.get(item.uid) as Bundle?
            if (data != null && !(item is bd)) item.drawCanvas(this, data) else if (data != null && item is bd) {
                // For the FOV marker the Bundle's contents are not read; only its presence is
                // checked.
                val renderer = FovOverlayRenderer()
                renderer.drawFov(
                    fovMarker, c(), f(), d(), this
                )
            }
        }
    }

    @aqp
    override fun a(s: String?): Bitmap {
        // Translucent copy of the base icon
        val baseBitmap = super.a(s)

        val resultBitmap = Bitmap.createBitmap(
            baseBitmap.width, baseBitmap.height, Bitmap.Config.ARGB_8888
        )
        val sbPaint = Paint()
        // An alpha of 180 out of 255 draws the icon at about 71% opacity.
        sbPaint.alpha = 180
        val tempCanvas = Canvas(resultBitmap)

        // A fresh bitmap is made on every call, and the base bitmap is left unchanged.
        tempCanvas.drawBitmap(baseBitmap, 0.0f, 0.0f, sbPaint)

        return resultBitmap
    }

    /**
     * Whether or not to draw a particular item
     * @param item Map item
     * @return Item is drawable on canvas
     */
    override fun a(@aqq item: am?, @aqq rot: String?): Boolean {
        return true
    }

    /**
     * Whether or not to draw a label on canvas
     * @param text Text to draw
     * @param coords X, Y coordinates
     * @return Label is allowed to be drawn
     */
    override fun a(
        @aqq text: String?, @aqq coords: Array<PointF?>?
    ): Boolean {
        return true
    }

    /**
     * Synchronized because it changes the shared paint i and the canvas state of h, which would
     * mix up concurrent label draws.
     */
    @Synchronized
    override fun a(
        @aqp txt: String, @aqq f: PointF?, i: Int, i1: Int, z: Boolean
    ) {
        o()

        this.i!!.setTextSize(k())
        this.i!!.color = i1
        var offsetAngle = 0.0
        if (f is PointA) {
            val angle = f.a
            offsetAngle = com.galdetix.android.imagecapture.a.c(angle.toDouble())
            // Angles in (90, 270] are turned by another 180 so labels never read upside down; for
            // example, an offset of 135 becomes c(315).
            if (offsetAngle > 90 && offsetAngle <= 270) offsetAngle =
                com.galdetix.android.imagecapture.a.c(offsetAngle + 180)
        }
        val rect = TextRect(
            this.i!!, labelPadding, txt
        )
        rect.a(i)

        h.save()
        // With a null point there is no translation, so the label is drawn at the canvas origin.
        if (f != null) h.translate(b(f.x), b(f.y))
        h.rotate(offsetAngle.toFloat())
        if (z) {
            // 0x99 is an alpha of 153 out of 255, giving a translucent black box; the text color
            // is restored before the text is drawn.
            this.i!!.color = Color.argb(0x99, 0x00, 0x00, 0x00)
            h.drawRoundRect(rect, labelPadding, labelPadding, this.i!!)
            this.i!!.color = i1
            rect.a(h)
        } else rect.a(h, o, a(-0x1000000))
        // Restoring undoes the translate and rotate so that later drawing on h is unaffected.
        h.restore()
    }

    private fun getOrderedItems(): List<am> {
        val ordered = mapItems.toMutableList()

        // remove returns false when the marker is not in mapItems, so an absent marker is never
        // added.
        if (ordered.remove(fovMarker)) {
            ordered.add(0, fovMarker)
        }

        return ordered
    }

    override fun w(): Boolean {
        return false
    }

    /**
     * Used both as the text box padding and as the corner radius of the background box.
     */
    val labelPadding: Float
        get() = n * 0.5f

    /**
     * Scaled to 40% of the base class value.
     */
    override fun i(): Float {
        return super.i() * 0.4f
    }

    /**
     * Scaled to 50% of the base value, and used as the label text size.
     */
    override fun k(): Float {
        return super.k() * 0.5f
    }

    /**
     * The default text colour -0x1 is opaque white.
     */
    fun drawLabel(
        @aqq text: String?,
        @aqq point: PointF?,
        backgroundColor: Int,
        alignment: Int = 0x12,
        textColor: Int = -0x1
    ) {
        // Follows the same path as the synchronized a(...) label method, but always draws the
        // background in the caller's color and is not synchronized.
        o()

        this.i!!.setTextSize(k())
        this.i!!.color = textColor
        var offsetAngle = 0.0
        if (point is PointA) {
            val angle = point.a
            offsetAngle = com.galdetix.android.imagecapture.a.c(angle.toDouble())
            if (offsetAngle > 90 && offsetAngle <= 270) offsetAngle =
                com.galdetix.android.imagecapture.a.c(offsetAngle + 180)
        }
        val rect = TextRect(
            this.i!!, labelPadding, text
        )

        rect.a(alignment)

        h.save()
        // point must not be null here; a null point throws.
        h.translate(b(point!!.x), b(point.y))
        h.rotate(offsetAngle.toFloat())

        this.i!!.color = backgroundColor
        h.drawRoundRect(rect, labelPadding, labelPadding, this.i!!)
        this.i!!.color = textColor
        rect.a(h)
        h.restore()
    }
}
