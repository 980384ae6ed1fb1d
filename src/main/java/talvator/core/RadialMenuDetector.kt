/*
 * Reports whether any child returned by l() on the map's root layout widget has a y() value equal
 * to "Radial Menu".
 */
package talvator.core

import atak.core.aqp

import com.galdetix.android.widgets.LayoutWidget
import com.galdetix.android.widgets.s

class RadialMenuDetector {
    fun hasRadialMenu(@aqp pluginMapView: MapViewFacade): Boolean {
        val root = pluginMapView.lookupProperty("rootLayoutWidget")
        for (widget in (root as LayoutWidget).l()) {
            if ((widget as s).y().equals("Radial Menu")) {
                return true
            }
        }
        return false
    }
}
