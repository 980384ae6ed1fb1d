/*
 * Lets a user view and enter points in a grid system supplied by the BngCoordinateInputView
 * manager, which is initialised when the tab is built. a(point, flag) stores the incoming point
 * and refreshes the manager's view. a(data) turns a point into text, and b(data) fills the
 * manager's fields from a point. g() reads the entered point back, and falls back to the stored
 * point when the manager has none. Conversion failures become a null result or a short toast.
 */
package talvator.core

import android.view.View
import android.widget.Toast
import atak.core.eh
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.GeoPointMetaData

class CustomCoordinateTab(
    private val customCoordinateViewManager: BngCoordinateInputView,
    private val toaster: MessageSink
) : eh {

    /**
     * Set only by a(point, flag); g() passes it to the manager and returns it unchanged when the
     * manager yields no point.
     */
    private var currentPoint: GeoPointMetaData? = null

    init {
        customCoordinateViewManager.initialize()
    }

    override fun a(point: GeoPointMetaData?, flag: Boolean) {
        this.currentPoint = point
        customCoordinateViewManager.refresh(point)
    }

    override fun a(data: GeoPointMetaData?): String? {
        data ?: return null
        // In the global system the manager formats latitude and longitude directly, and no
        // exception is caught on this path.
        if (customCoordinateViewManager.isGlobalSystem()) {
            return customCoordinateViewManager.formatGeo(data.get().latitude, data.get().longitude)
        }
        return try {
            val coord = customCoordinateViewManager.convertToSystem(data.get().latitude, data.get().longitude)
            // The parts are joined with no separators: source "X", easting 123 and northing 456
            // give "X123456", or "X456123" when swapped.
            if (customCoordinateViewManager.isSwapped()) {
                "${coord.source}${coord.northing}${coord.easting}"
            } else {
                "${coord.source}${coord.easting}${coord.northing}"
            }
        } catch (e: ProcessingException2) {
            null
        }
    }

    override fun a(callback: eh.b?) {

    }



    /**
     * Shifts by one full turn only past ±360, so 370 becomes 10 and -370 becomes -10, while 200
     * stays 200.
     */
    private fun normalizeLongitude(longitude: Double): Double {
        return when {
            longitude > 360 -> longitude - 360
            longitude < -360 -> longitude + 360
            else -> longitude
        }
    }

    private fun convertToCoordinate(
        data: GeoPointMetaData,
        system: CoordinateSystemInfo
    ): GridReference? {
        val point = data.get()
        return customCoordinateViewManager.convertWithSystem(
            point.latitude,
            normalizeLongitude(point.longitude),
            system
        )
    }

    private fun resolveLocation(data: GeoPointMetaData): CoordinateSystemInfo? {
        val point = data.get()
        return customCoordinateViewManager.findSystemContaining(
            point.latitude,
            normalizeLongitude(point.longitude)
        )
    }

    override fun b(data: GeoPointMetaData?) {
        data ?: return
        if (customCoordinateViewManager.isGlobalSystem()) {
            customCoordinateViewManager.setFromGeoPoint(data.get())
        } else {
            try {
                // A null system or a null conversion ends autofill silently; only
                // ProcessingException2 produces the toast.
                val system = resolveLocation(data) ?: return
                val coord = convertToCoordinate(data, system) ?: return
                customCoordinateViewManager.setCoordinates(coord, system)
            } catch (e: ProcessingException2) {
                // The area name in the message comes from e(), which asks the manager.
                toaster.showMessage("Cannot auto fill as location is outside ${this.e()} area", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun d(): String {
        return "tdal-tab-id"
    }

    override fun dispose() {

    }

    override fun e(): String {
        return customCoordinateViewManager.getAreaName()
    }

    override fun f(): View? {
        return customCoordinateViewManager.getView()
    }

    /**
     * A manager point is rebuilt as a new GeoPointMetaData holding only latitude and longitude.
     */
    override fun g(): GeoPointMetaData? {
        val point = customCoordinateViewManager.getPoint(currentPoint)
        return if (point != null) {
            GeoPointMetaData(GeoPoint(point.latitude, point.longitude))
        } else {
            this.currentPoint
        }
    }
}
