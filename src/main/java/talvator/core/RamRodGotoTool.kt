package talvator.core

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galdetix.android.bng.plugin.R
import com.galdetix.coremap.maps.coords.GeoPoint
import com.galdetix.coremap.maps.coords.GeoPointMetaData

@PluginMarker2
class RamRodGotoTool @MteInject constructor(
    private val pluginContext: PluginContext,
    private val ramRodConversionManager: RamRodCoordinateFormatter
) {

    val type: String = RAMROD_ID

    lateinit var layoutView: View

    private lateinit var latitudeEditText: EditText
    private lateinit var longitudeEditText: EditText
    private lateinit var ramrodWarning: TextView

    private fun inflateLayout() {
        val inflater = LayoutInflater.from(pluginContext.getContext())
        layoutView = inflater.inflate(R.layout.ramrod_goto_tool_layout, null)
    }

    private fun findViews() {
        latitudeEditText = layoutView.findViewById<EditText>(R.id.ramrodLatitude)!!
        longitudeEditText = layoutView.findViewById<EditText>(R.id.ramrodLongitude)!!
        ramrodWarning = layoutView.findViewById<TextView>(R.id.ramrodGotowarning)!!
    }

    fun clearFields() {
        latitudeEditText.setText("")
        longitudeEditText.setText("")
        ramrodWarning.setText("")
    }

    fun formatGeoPoint(geoPointMetaData: GeoPointMetaData, isUsngAction: Boolean): String {
        val geoPoint = geoPointMetaData.get()
        return ramRodConversionManager.formatCoordinate(geoPoint, true, isUsngAction)
    }

    /**
     * Must run before any other method here, because the view fields are lateinit and are only
     * assigned by inflateLayout and findViews.
     */
    fun create() {
        inflateLayout()
        findViews()
    }

    fun populateFields(currentLocation: GeoPointMetaData?) {
        // This also sets the enabled state and warning, so a null location still leaves the fields
        // cleared and the warning current.
        resetFields()

        if (currentLocation != null && ramRodConversionManager.hasRamRodWord()) {
            val formattedText = formatGeoPoint(currentLocation, false)
            if (formattedText.isNotEmpty()) {
                // The formatter output must have two lines of "hemisphere value", e.g. "S 12.5\nE
                // 40.1" gives latitude "-12.5" and longitude "40.1". Fewer lines or fields throw
                // IndexOutOfBoundsException.
                val parts = formattedText.split(LINE_SEPARATOR)
                val validationResult1 = parts[0]
                val validationResult2 = parts[1]
                val parts1 = validationResult1.split(FIELD_SEPARATOR)
                val parts2 = validationResult2.split(FIELD_SEPARATOR)

                // Only "S" and "W" turn into a minus sign. Any other hemisphere letter keeps the
                // value positive.
                val latValue = if (parts1[0] == SOUTH_HEMISPHERE) {
                    "-${parts1[1]}"
                } else {
                    parts1[1]
                }
                latitudeEditText.setText(latValue)


                val longValue = if (parts2[0] == WEST_HEMISPHERE) {
                    "-${parts2[1]}"
                } else {
                    parts2[1]
                }
                longitudeEditText.setText(longValue)
            }
        }
    }

    fun resetFields() {
        latitudeEditText.setText("")
        longitudeEditText.setText("")

        if (ramRodConversionManager.hasRamRodWord()) {
            latitudeEditText.isEnabled = true
            longitudeEditText.isEnabled = true
            setWarning("")
        } else {
            latitudeEditText.isEnabled = false
            longitudeEditText.isEnabled = false
            setWarning("NO RAM WORD")
        }
    }

    fun setWarning(warningText: String) {
        ramrodWarning.setText(warningText)
    }

    @Throws(IllegalArgumentException::class)
    fun parseGeoPoint(): GeoPointMetaData? {
        val ramrodResult1 = ramRodConversionManager.encodeRamRod(latitudeEditText.text.toString()).toDouble()
        val ramrodResult2 = ramRodConversionManager.encodeRamRod(longitudeEditText.text.toString()).toDouble()
        val geoPoint = GeoPoint(ramrodResult1, ramrodResult2)
        return GeoPointMetaData.wrap(geoPoint)
    }

    companion object {
        private const val RAMROD_ID: String = "RAMROD"

        private const val SOUTH_HEMISPHERE: String = "S"

        private const val WEST_HEMISPHERE: String = "W"

        private const val LINE_SEPARATOR: String = "\n"

        private const val FIELD_SEPARATOR: String = " "
    }
}
