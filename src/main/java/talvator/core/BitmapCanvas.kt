package talvator.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

// Delegates to Canvas, taking a non-null bitmap and matrix.
class BitmapCanvas(bitmap: Bitmap) : Canvas(bitmap) {
    /**
     * Draws onto the bitmap given to the constructor. A null paint draws with default settings.
     */
    override fun drawBitmap(bitmap: Bitmap, matrix: Matrix, paint: Paint?) {
        super.drawBitmap(bitmap, matrix, paint)
    }
}
