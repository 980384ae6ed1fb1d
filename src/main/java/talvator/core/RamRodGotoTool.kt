/*
 * Backs a coordinate entry panel with latitude and longitude fields and a warning label,
 * converting between map points and the text form produced by RamRodCoordinateFormatter. create()
 * must run first, since it inflates the layout and binds the lateinit views that every other
 * method touches. populateFields and resetFields enable the fields only when the formatter reports
 * a ram word, and parseGeoPoint turns the field text back into a point.
 */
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
        // Inflated with no parent, so layoutView is not attached to any view group here.
        layoutView = inflater.inflate(R.layout.ramrod_goto_tool_layout, null)
    }

    private fun findViews() {
        // The !! makes a missing view id throw here instead of on first use.
        latitudeEditText = layoutView.findViewById<EditText>(R.id.ramrodLatitude)!!
        longitudeEditText = layoutView.findViewById<EditText>(R.id.ramrodLongitude)!!
        ramrodWarning = layoutView.findViewById<TextView>(R.id.ramrodGotowarning)!!
    }

    /**
     * Unlike resetFields, this leaves the enabled state alone and clears the warning
     * unconditionally.
     */
    fun clearFields() {
        latitudeEditText.setText("")
        longitudeEditText.setText("")
        ramrodWarning.setText("")
    }

    fun formatGeoPoint(geoPointMetaData: GeoPointMetaData, keepDegrees: Boolean): String {
        val geoPoint = geoPointMetaData.get()
        return ramRodConversionManager.formatCoordinate(geoPoint, true, keepDegrees)
    }

    fun create() {
        inflateLayout()
        findViews()
    }

    fun populateFields(currentLocation: GeoPointMetaData?) {
        resetFields()

        if (currentLocation != null && ramRodConversionManager.hasRamRodWord()) {
            val formattedText = formatGeoPoint(currentLocation, false)
            if (formattedText.isNotEmpty()) {
                // Expects two lines, each a hemisphere letter and a value split by one space; e.g.
                // "S 12.5\nE 40.1" gives latitude "-12.5" and longitude "40.1". Fewer parts throw
                // IndexOutOfBoundsException.
                val parts = formattedText.split(LINE_SEPARATOR)
                val latitudeLine = parts[0]
                val longitudeLine = parts[1]
                val latitudeParts = latitudeLine.split(FIELD_SEPARATOR)
                val longitudeParts = longitudeLine.split(FIELD_SEPARATOR)

                val latValue = if (latitudeParts[0] == SOUTH_HEMISPHERE) {
                    "-${latitudeParts[1]}"
                } else {
                    latitudeParts[1]
                }
                latitudeEditText.setText(latValue)


                val longValue = if (longitudeParts[0] == WEST_HEMISPHERE) {
                    "-${longitudeParts[1]}"
                } else {
                    longitudeParts[1]
                }
                longitudeEditText.setText(longValue)
            }
        }
    }

    fun resetFields() {
        latitudeEditText.setText("")
        longitudeEditText.setText("")

        // Without a ram word the fields are disabled and a warning is shown, and populateFields
        // then skips filling them.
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
        // Each field is passed through encodeRamRod and then parsed as a double; non-numeric
        // output throws NumberFormatException, a subclass of the declared
        // IllegalArgumentException.
        val latitude = ramRodConversionManager.encodeRamRod(latitudeEditText.text.toString()).toDouble()
        val longitude = ramRodConversionManager.encodeRamRod(longitudeEditText.text.toString()).toDouble()
        val geoPoint = GeoPoint(latitude, longitude)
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
