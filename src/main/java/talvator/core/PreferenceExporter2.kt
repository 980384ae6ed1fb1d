/*
 * Exports a plugin's shared preferences as one XML file. exportPreferences first adds two
 * package-derived keys to the exclusion list. It then collects the default preferences whose keys
 * contain the package name and drops excluded keys. If any entries remain, they are serialized
 * with buildXmlStream and saved through FileUtil; if none remain, the method logs an error and
 * shows a message, and no file is written.
 */
package talvator.core

import android.widget.Toast
import androidx.annotation.VisibleForTesting
import java.io.ByteArrayOutputStream

/** Exports Shared Preferences into a single file that can be imported as a package
 * preference from within the ATAK application
 */
class PreferenceExporter2(
    private val fileUtils: FileUtil,
    private val logger : Logger2,
    private val toaster: MessageSink,
) {
    /**
     * The caller's list is changed in place, so each call with the same list adds two more entries
     * to it.
     */
    fun exportPreferences(listOfUnwantedPrefsToExport: MutableList<String>, fileName: String, atakContext: HostContext, pluginPackage: String) {

        // For the package "com.x.", this adds "com.x.plugin" and "shouldLoad-com.x.plugin.gbr".
        val list = addExcludedKeys(listOfUnwantedPrefsToExport, pluginPackage)
        val prefsToExport = collectPreferences(atakContext, list, pluginPackage )

        // An empty map writes nothing, so no empty file is created.
        if (prefsToExport.isNotEmpty()) {
            val outputStream = buildXmlStream(prefsToExport)
            saveToFile(fileName, outputStream.toByteArray())
        } else {
            logger.logError(TAG, "There are no preferences to export, file not created!")
            toaster.showMessage("There are no preferences to export, file not created!", Toast.LENGTH_LONG)
        }
    }

    @VisibleForTesting
    fun buildXmlStream(prefsToExport : Map<String, Any?>) : ByteArrayOutputStream {

        val outputStream = ByteArrayOutputStream()

        writeHeader(outputStream)

        // Each preference becomes one line, such as <entry key="k" class="class
        // java.lang.Integer">5</entry>. The class attribute is the value's Class.toString().
        for (entry in prefsToExport.entries) {
            outputStream.write(ENTRY_OPEN_TAG.toByteArray())
            outputStream.write("\"${escapeXml(entry.key)}\"".toByteArray())
            entry.value?.let {
                outputStream.write(" class=\"${it.javaClass}\">".toByteArray())
                // Values are written with toString(), with XML special characters escaped.
                outputStream.write(escapeXml(it.toString()).toByteArray())
            }
            outputStream.write(ENTRY_CLOSE_TAG.toByteArray())
            // Every line ends with the separator from the line.separator system property, not a
            // fixed "\n".
            outputStream.write(System.getProperty(LINE_SEPARATOR_KEY).toByteArray())
        }

        writeFooter(outputStream)

        return outputStream
    }

    @VisibleForTesting
    fun addExcludedKeys(listOfUnwantedPrefs : MutableList<String>, pluginPackage: String) : MutableList<String> {
        listOfUnwantedPrefs.add(pluginPackage + "plugin")
        listOfUnwantedPrefs.add("shouldLoad-" + pluginPackage + "plugin.gbr")
        return listOfUnwantedPrefs
    }

    /**
     * "&" must be replaced first; otherwise the "&" inside entities added later would be escaped
     * again, turning "&lt;" into "&amp;lt;".
     */
    private fun escapeXml(text: String): String =
        text.replace("&", "&amp;")
            .replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
            .replace("'", "&apos;")

    /**
     * Closes the tags in the reverse of the order writeHeader opened them: preference, then
     * preferences.
     */
    private fun writeFooter(outputStream: ByteArrayOutputStream) {
        listOf(
            PREFERENCE_CLOSE_TAG,
            PREFERENCES_CLOSE_TAG
        ).forEach { value ->
            outputStream.write(value.toByteArray())
            outputStream.write(System.getProperty(LINE_SEPARATOR_KEY).toByteArray())
        }
    }

    /**
     * Writes the XML declaration, then the preferences tag, then the preference tag, each on its
     * own line.
     */
    private fun writeHeader(outputStream: ByteArrayOutputStream) {
        listOf(
            XML_HEADER,
            PREFERENCES_OPEN_TAG,
            PREFERENCE_OPEN_TAG
        ).forEach { value ->
            outputStream.write(value.toByteArray())
            outputStream.write(System.getProperty(LINE_SEPARATOR_KEY).toByteArray())
        }
    }

    @VisibleForTesting
    fun collectPreferences(atakContext: HostContext, listOfUnwantedPrefsToExport: MutableList<String>, pluginPackage: String): Map<String, Any?> {
        //get all the plugin's prefs
        val sharedPref = atakContext.defaultSharedPreferences
        // This is a substring match, so a key containing the package name anywhere is kept, not
        // just keys that start with it.
        val filteredPrefs = sharedPref.all.filterKeys { key -> key.contains(pluginPackage)}

        //remove any unwanted prefs
        val prefsToExport = mutableMapOf<String, Any?>()
        // A key is dropped if it contains any excluded string, so excluding "com.x.plugin" also
        // drops "com.x.plugin.color". An empty list keeps every filtered key.
        filteredPrefs.forEach { (key, value) ->
            if (listOfUnwantedPrefsToExport.isNullOrEmpty() ||
                listOfUnwantedPrefsToExport.none {key.contains(it)}
            ) {
                prefsToExport[key] = value
            }
        }
        return prefsToExport
    }

    @VisibleForTesting
    fun saveToFile(prefsFileName: String, contents: ByteArray) {
        fileUtils.savePrefsFile(prefsFileName, contents)
    }

    companion object {
        private val TAG = PreferenceExporter2::class.java.simpleName
        private const val PREFERENCE_CLOSE_TAG = "</preference>"
        private const val PREFERENCES_OPEN_TAG = "<preferences>"
        private const val PREFERENCES_CLOSE_TAG = "</preferences>"
        private const val ENTRY_OPEN_TAG = "<entry key="
        private const val ENTRY_CLOSE_TAG = "</entry>"
        private const val LINE_SEPARATOR_KEY = "line.separator"
        private const val XML_HEADER = "<?xml version='1.0' standalone='yes'?>"
        private const val PREFERENCE_OPEN_TAG = "<preference version=\"1\" name=\"com.galdetix.app.civ_preferences\">"
    }
}
