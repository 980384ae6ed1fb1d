/*
 * Describes one add-on by package and display name. It holds the add-on's widget controllers keyed
 * by widget type, plus an optional tool fragment. destroyWidgets clears and destroys every
 * controller using the plugin context and the map view. setWidgetText updates the text of one
 * type's controller.
 */
package talvator.core

import androidx.fragment.app.Fragment

import com.galdetix.android.bng.widgets.ProviderWidgetController
import com.galdetix.android.gbr.facade.addon.widget.WidgetType

import java.util.EnumMap

data class WidgetAddon(val pkgName: String,
                       val name: String,
                       val widgets: EnumMap<WidgetType, ProviderWidgetController>,
                       val gotoToolFragment: Fragment?) {

    @Requirement("Requires MapView")
    fun destroyWidgets(pluginContext: PluginContext, pluginMapView: MapViewFacade) {
        widgets.values.forEach {
            with(it) {
                clearWidgets()
                onDestroy(pluginContext.context, pluginMapView.mapView)
            }
        }
    }

    fun setWidgetText(type: WidgetType, text: String) {
        val wg = widgets[type]
        // If the type has no controller, the call does nothing.
        wg?.updateText(text)
    }

    override fun toString(): String {
        return "TdalAddon(pkgName=$pkgName, name=$name, widgets=$widgets, gotoToolFragment=$gotoToolFragment)"
    }
}
