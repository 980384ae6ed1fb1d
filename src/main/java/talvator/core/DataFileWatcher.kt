/*
 * Watches one directory for files that finish being written or are moved into it, and passes each
 * file not ending in .sqlite or .sqlite-journal to every FileCallback whose accepts returns true.
 * Construction registers the watcher for disposal, creates the directory and starts observing. It
 * then sends files already in the directory through the same path as new events. Each accepted
 * file reaches onFile two seconds later on the scheduled executor, wrapped in a File by
 * ObservedFileFactory, and dispose stops observing.
 */
package talvator.core

import android.os.FileObserver

import java.io.File
import java.util.concurrent.TimeUnit

open class DataFileWatcher(
        private val dataImporter: List<FileCallback>,
        executorHelper: ExecutorFactory,
        toolDirectory: File,
        fileUtils: FileUtil,
        destroyableRegister: DestroyableRegister,
        dataFileObserverFileHelper: ObservedFileFactory,
        private val logger: Logger2
): FileObserver(toolDirectory.path, FileObserver.MOVED_TO or FileObserver.CLOSE_WRITE), Disposable {

    private val executor = executorHelper.createScheduledExecutor()
    private val fileHelper = dataFileObserverFileHelper
    private val directoryPath: String

    init {
        destroyableRegister.register(this)
        fileUtils.ensureDirectory(toolDirectory)
        startWatching()
        val path = toolDirectory.path
        // FileObserver reports names relative to the watched directory, so the trailing separator
        // lets onEvent join them by plain concatenation: dir becomes dir/ and an event for a.csv
        // yields dir/a.csv.
        directoryPath = if (!path.endsWith(File.separator)) {
            path + File.separator
        } else {
            path
        }
        scanExistingFiles()
    }

    override fun dispose() {
        stopWatching()
    }

    private fun scanExistingFiles() {
        val directory = File(directoryPath)
        if (directory.exists()) {
            for (d in directory.listFiles { file -> isImportCandidate(file) }) {
                processFile(d.path)
            }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        if (path != null) {
            processFile(directoryPath + path)
        }
    }

    private fun isImportCandidate(file: File): Boolean {
        val name = file.name
        return !isDatabaseFile(name)
    }

    private fun isDatabaseFile(name: String): Boolean {
        return (name.endsWith(".sqlite") || name.endsWith(".sqlite-journal"))
    }

    private fun processFile(path: String) {
        if (isDatabaseFile(path)) {
            // Ignore the sqlite database and its journal file
            return
        }
        logger.logDebug(TAG, "Checking file $path")
        for (importer in dataImporter) {
            val accepted = importer.accepts(path)
            logger.logDebug(TAG,"Supported by ${importer.javaClass.simpleName}? $accepted")
            if (accepted) {
                // Each accepting importer gets its own delayed task, and nothing removes
                // duplicates, so a second event for the same path schedules the import again.
                executor.schedule({
                    importFile(importer, this, path)
                }, 2, TimeUnit.SECONDS)

            }
        }
    }

    open class ObservedFileFactory @MemberMarker constructor() {
        open fun createFile(filePath: String): File = File(filePath)
    }

    companion object {
        private val TAG = DataFileWatcher::class.java.simpleName

        private fun importFile(importer: FileCallback, dataFileWatcher: DataFileWatcher, path: String) {
            importer.onFile(
                dataFileWatcher.fileHelper.createFile(path)
            )
        }
    }
}
