/*
 * Builds a ColorPalette on the host's Android context, with alpha shown and the given color
 * preselected.
 */
package talvator.core

import com.galdetix.android.gui.ColorPalette

class ColorPaletteFactory @Injectable constructor() {
    fun createPalette(atakContext: HostContext, color:Int): ColorPalette {
        val palette = ColorPalette(atakContext.context)
        palette.setShowAlpha(true)
        palette.setColor(color)
        return palette
    }
}
