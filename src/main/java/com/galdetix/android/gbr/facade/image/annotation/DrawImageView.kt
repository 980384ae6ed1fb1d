/*
 * Shows a zoomable image and lets callers mark points on it, reporting taps as coordinates in
 * image pixels. setImageDrawable gets a bitmap from the drawable, wraps it in overlayCanvas and
 * keeps an unchanged copy in cleanBitmap. addPoint appends to points and sets the shared colour
 * and width, and onDraw paints every point into that bitmap. clearPoints copies the clean pixels
 * back. Touch events go to handleTouch when a ClickCallback is set, and then to ZoomageView for
 * panning and pinching while zoom is enabled.
 */
package com.galdetix.android.gbr.facade.image.annotation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.values
import talvator.core.ClickCallback
import com.jsibbold.zoomage.ZoomageView
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class DrawImageView(context: Context?, attrs: AttributeSet?) :
    ZoomageView(context!!, attrs) {
    private var logTag = DrawImageView::class.java.simpleName
    private val paint = Paint()
    /**
     * Starting colour as a packed ARGB int; addPoint replaces it.
     */
    private var strokeColor = -16724992
    private var strokeWidth = 25f
    private var overlayCanvas: Canvas? = null
    /**
     * Immutable copy taken before any point is drawn, so clearPoints has unmarked pixels to
     * restore.
     */
    private var cleanBitmap: Bitmap? = null
    /**
     * SRC mode replaces destination pixels, alpha included, instead of blending, so the restore
     * fully erases drawn points.
     */
    private val restorePaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC) }
    private var clickCallback: ClickCallback? = null
    private var canZoom = true
    private var minScale = 1f
    private var maxScale = 20f
    /**
     * Every point is painted with the one current colour and width, not the values in effect when
     * it was added.
     */
    var points: MutableList<Point> = ArrayList()

    /**
     * Set after the first accepted setScaleType call; later calls are ignored.
     */
    private var scaleTypeLocked = false
    private var downX = 0f
    private var downY = 0f
    /**
     * Offset from the ACTION_DOWN position at the latest ACTION_MOVE, not the largest offset seen.
     */
    private var dragX = 0f
    private var dragY = 0f

    init {
        paint.setDither(true)
        paint.setColor(strokeColor)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeWidth(strokeWidth)
        setScaleType(ImageView.ScaleType.FIT_CENTER)
    }

    /**
     * Longer bitmap side divided by 1200, so point sizes track image resolution; 2400x1800 gives
     * 2, 600x900 gives 0.75, and no drawable gives 1.
     */
    private val imageScaleFactor: Float
        get() {
            val drawable = drawable

            if (drawable != null) {
                val bitmap = drawable.toBitmap()
                val width = bitmap.width.toFloat()
                val height = bitmap.height.toFloat()

                return if (height > width) height / 1200f else width / 1200f
            }

            return 1f
        }

    /**
     * Drops the point list and copies cleanBitmap over the drawn bitmap. Nothing is restored if no
     * drawable was set.
     */
    fun clearPoints() {
        points.clear()
        cleanBitmap?.let { overlayCanvas?.drawBitmap(it, 0f, 0f, restorePaint) }
        invalidate()
    }

    fun setClickCallback(clickCallback: ClickCallback) {
        this.clickCallback = clickCallback
    }

    /**
     * Draws the image first, then paints the points with the latest colour and width. Runtime
     * failures are logged and not rethrown.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
            paint.setColor(strokeColor)
            paint.setStrokeWidth(strokeWidth)

            for (point in points) {
                // Draws through overlayCanvas into the drawable's bitmap, not onto the canvas
                // passed to onDraw.
                overlayCanvas?.drawPoint(point.x.toFloat(), point.y.toFloat(), paint)
            }
        } catch (e: RuntimeException) {
            Log.d(logTag, "Unable to draw to bitmap", e)
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Asks the callback to lower opacity while a pinch is in progress.
        clickCallback?.lowerOpacity()
        return super.onScaleBegin(detector)
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Reports zoomFraction, measured after the pinch has ended.
        clickCallback?.onZoomChanged(zoomFraction)
        super.onScaleEnd(detector)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (clickCallback != null) {
            handleTouch(event)
        }
        if (event != null && canZoom) {
            imageMatrix.setValues(imageMatrix.values())
            return super.onTouchEvent(event)
        }
        return true
    }

    /**
     * Enables or disables zooming of the image.
     *
     * @param canZoom - false if the view cannot be zoomed
     */
    fun setCanZoom(canZoom: Boolean) {
        this.canZoom = canZoom
    }

    /**
     * The base drawable is set first, so this.drawable holds the new image when the bitmap, copy
     * and canvas are rebuilt. A null drawable clears both.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        val originalBitmap = this.drawable?.toBitmap()
        // Falls back to ARGB_8888 when the bitmap reports no config.
        cleanBitmap = originalBitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
        overlayCanvas = originalBitmap?.let { Canvas(it) }
    }

    override fun setScaleRange(min: Float, max: Float) {
        this.minScale = min
        this.maxScale = max
        super.setScaleRange(min, max)
    }

    override fun setScaleType(scaleType: ScaleType?) {
        // if the scaletype was not locked, we can set it here
        if (!scaleTypeLocked) {
            super.setScaleType(scaleType)
            scaleTypeLocked = true
        }
    }

    /**
     * With a 2400-pixel image and pointSize 0.5, the width is 0.5 * 2 * 40 = 40. The colour and
     * width apply to all points on the next draw.
     */
    fun addPoint(point: Point, color: Int, pointSize: Float) {
        points.add(point)
        strokeColor = color
        strokeWidth = pointSize * imageScaleFactor * 40f
        invalidate()
    }

    /**
     * Uses the same formula as addPoint.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width * imageScaleFactor * 40f

        invalidate()
    }

    /**
     * Fraction of the zoom range left unused. With range 1 to 20, scale 1 gives headroom 20 and
     * (20 - 1) / 19 = 1; scale 20 gives 0.
     */
    private val zoomFraction: Float
        get() = (zoomHeadroom - minScale) / (maxScale - minScale)

    /**
     * Inverts the image matrix and adds the view's scroll offset, so view coordinates map back to
     * bitmap pixels. The point comes from the pointer that caused the action.
     */
    private fun mapToImage(event: MotionEvent): FloatArray {
        val pointerIndex = event.actionIndex
        val pt = floatArrayOf(
            event.getX(pointerIndex), event.getY(
                pointerIndex
            )
        )
        val inverse = Matrix()
        imageMatrix.invert(inverse)
        inverse.postTranslate(scrollX.toFloat(), scrollY.toFloat())
        inverse.mapPoints(pt)
        return pt
    }

    private fun notifyClick(event: MotionEvent) {
        val pt = mapToImage(event)
        clickCallback?.onClick(
            pt[0].toDouble(),
            pt[1].toDouble(),
            this@DrawImageView,
            event
        )
    }

    /**
     * Handles down, move and up only; other actions leave the drag state unchanged.
     */
    private fun handleTouch(event: MotionEvent?) {
        if (event == null) {
            return
        }

        // With zoom disabled, every event, moves included, is reported as a click, on top of the
        // tap check on ACTION_UP.
        if (!canZoom) {
            notifyClick(event)
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                dragX = abs(event.x - downX)
                dragY = abs(event.y - downY)
            }

            MotionEvent.ACTION_UP -> {
                if (isTap) {
                    notifyClick(event)
                }

                // Resets the drag offsets so a later down and up with no move counts as a tap.
                dragX = 0f
                dragY = 0f
            }
        }
    }

    /**
     * Down at (100, 100) and a last move to (105, 112) gives dragY 12, so it is not a tap. Both
     * axes must stay under 10 pixels.
     */
    private val isTap: Boolean
        get() = dragX < 10f && dragY < 10f

    /**
     * Current scale mirrored into the configured scale range.
     */
    private val zoomHeadroom: Float
        get() = maxScale - (currentScaleFactor - minScale)
}
