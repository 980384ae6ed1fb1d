/*
 * Exports plugin preferences to a file named after the plugin, a DTG timestamp and the user's
 * text.
 */
package talvator.core

import android.widget.Toast
import java.time.ZonedDateTime

class PreferenceExporter(private val logger: Logger2, private val toaster: MessageSink, private val atakContext: HostContext) {

    /**
     * The name comes out as plugin_DTG_userText, and the caller adds the ".pref" extension.
     */
    private fun buildFileName(userInputtedName: String, pluginName: String): String {
        return "${pluginName}_${DtgFormatter.formatDtg(ZonedDateTime.now())}_$userInputtedName"
    }

    fun exportPreferences(userInputtedName: String, listOfNonExportablePrefs: List<String>, pluginName: String, pluginPackage: String) {
        val preferenceExporter = PreferenceExporter2(FileUtil(), logger, toaster)
        val fileName = buildFileName(userInputtedName, pluginName)
        try {
            // A mutable copy of the exclusion list is passed, so the caller's list is left
            // untouched.
            preferenceExporter.exportPreferences(listOfNonExportablePrefs.toMutableList(), "$fileName.pref", atakContext, pluginPackage)
            logger.logDebug(LogTags2.getTag(), "Preferences was exported successfully!")
            toaster.showMessage("Preferences was exported successfully!", Toast.LENGTH_LONG)
        }
        catch (e: Exception) {
            logger.logInfo(LogTags2.getTag(), "Unable to export preference!")
            toaster.showMessage("Unable to export preference!", Toast.LENGTH_LONG)
        }
    }
}
