/*
 * Creates PointA and android PointF instances by calling their constructors directly.
 */
package talvator.core

import android.graphics.PointF
import com.galdetix.android.imagecapture.PointA

class PointFactory {

	fun createPointA(
		pointF: PointF,
		value: Float,
	): PointA = PointA(pointF, value)

	fun createPointF(x: Float, y: Float) = PointF(x, y)
}
