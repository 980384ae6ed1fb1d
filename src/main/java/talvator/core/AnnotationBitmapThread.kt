/*
 * Renders a list of labels into a bitmap on its own thread, then posts message code 1 with the
 * bitmap and that same list to the handler; it does nothing if either the handler or the renderer
 * is null.
 */
package talvator.core

import android.graphics.Bitmap
import android.os.Handler

class AnnotationBitmapThread(
    private val resultHandler: Handler?,
    private val annotations: List<LabelRenderer>,
    private val renderer: AnnotationCallback?
) :
    Thread() {
    override fun run() {
        if (renderer != null) {
            if (resultHandler != null) {
                val bitmap: Bitmap = renderer.render(annotations)
                val msg = resultHandler.obtainMessage(
                    1,
                    Pair(bitmap, annotations)
                )
                resultHandler.sendMessage(msg)
            }
        }
    }
}
