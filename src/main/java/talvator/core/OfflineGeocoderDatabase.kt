/*
 * Provides a prebuilt SpatiaLite geocoding database kept in the geocoder tools directory. On
 * construction it either marks the database ready or copies it from the bundled asset on a
 * background executor, showing progress notifications; getWritableDatabase returns null until that
 * copy has finished. The opened handle is cached, closed through the destroyable register, and
 * replaced by runAfterReinstall, which deletes the file and copies the asset again. An
 * UnsatisfiedLinkError while opening is logged, and a dialog offers to broadcast a quit intent.
 */
package talvator.core

import com.galdetix.android.bng.plugin.ResourceIds
import org.spatialite.database.SQLiteDatabase
import org.spatialite.database.SQLiteOpenHelper
import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Extends SQLiteOpenHelper class in order to copy the
 * offline geocoding database to the Geocoder tools directory
 */
@PluginMarker
open class OfflineGeocoderDatabase @MemberMarker constructor(
    atakContext: HostContext,
    private val pluginContext: PluginContext,
    private val fileUtils: FileUtil,
    private val notificationManager: GeocodingNotifier,
    private val executorHelper: ExecutorFactory,
    destroyableRegister: DestroyableRegister,
    private val fileHelper: GeocodingDatabaseHelper,
    private val dialogFactory: DialogFactory2,
    private val intentBroadcaster: IntentRouter,
    private val logger: Logger2,
) :
    SQLiteOpenHelper(atakContext.getContext(), GeocoderConstants.DATABASE_NAME, null, GeocoderConstants.DATABASE_VERSION) {

    /**
     * The expected asset size and the last percentage shown, used only by updateNotification while
     * a copy runs.
     */
    private var totalBytes = 0
    private var lastReportedPercent = 0
    @Volatile
    private var database: SQLiteDatabase? = null
    /**
     * Volatile because the copy thread sets it while other threads read it through isDatabaseReady
     * and getWritableDatabase.
     */
    @Volatile
    private var databaseReady = false

    init {
        if (isDatabaseInstalled()) {
            databaseReady = true
        } else {
            // The copy runs off the constructing thread; until it finishes, databaseReady stays
            // false.
            executorHelper.createExecutor().execute {
                copyDatabaseFromAssets()
            }
        }
        // Registers close so that the cached handle is released when the register tears down.
        destroyableRegister.register { close() }
    }

    /**
     * Left empty, since the schema comes with the copied asset file.
     */
    override fun onCreate(database: SQLiteDatabase?) {
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Ends any open transaction on the cached handle before closing it, then lets the helper close
     * its own state.
     */
    override fun close() {
        if (database?.isOpen == true && database?.inTransaction() == true) {
            database?.endTransaction()
        }
        database?.close()
        super.close()
    }

    /**
     * Checks if the database is installed in the Geocoder tools directory
     * @return true if the database file exists in a writable tools directory
     */
    private fun isDatabaseInstalled(): Boolean {
        // Needs a writable tools directory; if it is missing or read-only, the database counts as
        // not installed and the asset is copied on construction.
        val toolsDirectory = fileUtils.getToolsFile("geocoder")
        if (toolsDirectory.exists() && toolsDirectory.canWrite()) {
            val dbFile = File(toolsDirectory, databaseName)
            return dbFile.exists()
        }
        return false
    }

    private fun copyDatabaseFromAssets() {
        fileHelper.openAssetStream().use { inputStream ->
            totalBytes = inputStream.available()
            lastReportedPercent = 0
            val toolsDirectory = fileUtils.getToolsFile("geocoder")
            toolsDirectory.mkdirs()
            fileHelper.openOutputStream(toolsDirectory, databaseName).use { outputStream ->
                copyStream(inputStream, outputStream, ::updateNotification)
                outputStream.flush()
            }
        }
        notificationManager.clearProgressNotification()
        // Set only after both streams have been closed, so openers never see a partly written
        // file.
        databaseReady = true
    }

    private fun copyStream(
        inputStream: InputStream,
        outputStream: OutputStream,
        function: (Long) -> Any
    ): Long {
        val BUFFER_SIZE = 8192
        val buffer = ByteArray(BUFFER_SIZE)
        var bytes: Long = 0
        var read = inputStream.read(buffer)
        // Copies in 8192-byte chunks until read returns -1, passing the running total to the
        // callback after each chunk; it returns the total bytes copied.
        while (read >= 0) {
            outputStream.write(buffer, 0, read)
            bytes += read
            function.invoke(bytes)
            read = inputStream.read(buffer)
        }
        return bytes
    }

    override fun getWritableDatabase(): SQLiteDatabase? {
        if (databaseReady) {
            // Reuses the cached handle, so only the first call after the database becomes ready
            // opens the file.
            database?.let { return it }
            val databasePath = fileUtils.getToolsFile("geocoder")
            return try {
                database = fileHelper.openDatabase(databasePath, databaseName)
                database
            } catch (unsatisfiedLinkError: UnsatisfiedLinkError) {
                logger.logVerbose(
                    GeocoderConstants.TAG,
                    "Database is already in use, need to restart ATAK ${unsatisfiedLinkError.message}"
                )
                showQuitDialog()
                null
            }
        } else {
            // Returns null while the asset copy is still running.
            return null
        }
    }

    open fun isDatabaseReady(): Boolean {
        return databaseReady
    }

    /**
     * If the database is open, deletes the version of the database in the tool directory and reinstalls from the asset file
     * @param runOnComplete action to run after database has been reinstalled
     */
    open fun runAfterReinstall(runOnComplete: Runnable) {
        executorHelper.createExecutor().execute {
            // Reinstalls only once a handle has been opened; otherwise the callback runs straight
            // away on the executor thread.
            if (database != null) {
                // Marks the database not ready first, so getWritableDatabase calls made during the
                // swap return null.
                databaseReady = false
                close()
                database = null
                val databasePath = fileUtils.getToolsFile("geocoder")
                fileHelper.deleteDatabase(databasePath, databaseName)
                copyDatabaseFromAssets()
                // Caches the fresh handle directly; copyDatabaseFromAssets has already set
                // databaseReady back to true.
                database = fileHelper.openDatabase(databasePath, databaseName)
            }
            // Runs on the executor thread in both cases, after any reinstall has finished.
            runOnComplete.run()
        }
    }

    private fun updateNotification(bytes: Long) {
        // Reports only when progress moves more than one point past the last shown value; e.g.
        // with 30 shown, 30.9 is skipped but 31.4 shows 31.
        val percent = (bytes.toDouble() / totalBytes.toDouble() * 100)
        if (percent - lastReportedPercent > 1.0) {
            lastReportedPercent = percent.toInt()
            notificationManager.showProgress(lastReportedPercent)
        }
    }

    private fun showQuitDialog() {
        // Offers a single OK button with no cancel label; confirming broadcasts the quit action.
        dialogFactory.showYesNoDialog(
            pluginContext.getString(ResourceIds.StringResourceIds.quit_atak_title),
            pluginContext.getString(ResourceIds.StringResourceIds.quit_atak_message),
            false,
            "OK",
            null,
            object : ConfirmCancelListener {
                override fun onConfirm() {
                    sendQuitIntent()
                }

                override fun onCancel() {
                    // Do nothing
                }
            })
    }

    private fun sendQuitIntent() {
        logger.logDebug(GeocoderConstants.TAG, "Sending intent to quit atak")
        val quitIntent = intentBroadcaster.intentFactory.intentForAction("com.galdetix.app.QUITAPP")
        intentBroadcaster.sendBroadcast(quitIntent)
    }
}
