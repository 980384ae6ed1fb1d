/*
 * Gathers the file, asset and SpatiaLite calls for the offline geocoding database: it reads the
 * bundled asset and opens, writes or deletes a named file under a plugin directory. Every method
 * is open, so a subclass can replace it.
 */
package talvator.core

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import org.spatialite.database.SQLiteDatabase

open class GeocodingDatabaseHelper @Injectable constructor(
    private val pluginContext: PluginContext
) {
    open fun deleteDatabase(
        pluginDir: File,
        databaseName: String
    ) {
        SQLiteDatabase.deleteDatabase(File(pluginDir, databaseName))
    }

    open fun openAssetStream(): InputStream =
        pluginContext.context.assets.open("offlineGeocodingData.sqlite")

    open fun openDatabase(
        pluginDir: File,
        databaseName: String
    ): SQLiteDatabase? =
        SQLiteDatabase.openDatabase(File(pluginDir, databaseName).path, null, 0)

    /**
     * Creates the file if it is missing and truncates any existing content.
     */
    open fun openOutputStream(pluginDir: File, databaseName: String): FileOutputStream =
        File(pluginDir, databaseName).outputStream()
}
