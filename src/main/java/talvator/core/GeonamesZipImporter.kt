/*
 * Imports GeoNames data that arrives as zip archives. Only paths ending in "zip" are accepted.
 * Each archive is unzipped into a temporary directory, and every extracted ".txt" file not named
 * "readme…" goes to one of two parsers, chosen by how wide its first row is. The temporary
 * directory is emptied at construction, after every archive whether or not the import worked, and
 * when the destroy register fires.
 */
package talvator.core

import android.widget.Toast
import atak.core.aqp
import java.io.File
import java.io.FileReader
import java.io.IOException

public class GeonamesZipImporter(

    @aqp
    private val tempDirectory: File,

    @aqp
    private val fileUtils: FileUtil,

    @aqp
    private val logger: Logger2,

    @aqp
    private val geonamesCsvParser: GeoNamesImporter,

    @aqp
    private val alternateNameParser: GeoNamesImporter2,

    @aqp
    private val importFileHelper: FileFactory,

    @aqp
    private val toaster: MessageSink,

    @aqp
    val destroyableRegister: DestroyableRegister

) : FileCallback {

    init {

        // Clears leftovers from an earlier run before any archive arrives.
        deleteTempDirectory()

        destroyableRegister.register { deleteTempDirectory() }
    }

    private fun importFile( file: File) {

        val reader = importFileHelper.createFileReader(file)

        when (file.extension) {

            "txt" -> {

                if (!file.name.startsWith("readme")) {

                    logger.logDebug(LogTag.tag(), "Found a file to import ${file.path} of size ${file.length()}")

                    when {

                        // Peeks through a second reader, so the row consumed by this check is not
                        // lost from reader, which still starts at the first row.
                        importFileHelper.createFileReader(file).use { hasFewNames(it) } -> {

                            alternateNameParser.importFile(reader)
                        }

                        else -> {

                            geonamesCsvParser.importFile(reader)
                        }
                    }

                } else {

                    reader.close()

                    logger.logDebug(LogTag.tag(), "Skipped importing file ${file.path}")
                }
            }

            else -> {

                reader.close()

                logger.logDebug(LogTag.tag(), "Skipped importing file ${file.path}")
            }
        }
    }

    /**
     * Whether the first row read from [reader] has at most five non-empty columns
     */
    private fun hasFewNames(
        reader: FileReader

    ): Boolean {

        // Elvis binds tighter than <=, so a missing reader or row counts as 0 and yields true. A
        // row of 4 non-empty columns also gives true, while 6 gives false.
        return alternateNameParser
            .tsvReaderFactory
            .createReader(reader)
            ?.readNext()
            ?.count { element ->

                "" != element

            } ?: 0 <= 5
    }

    private fun deleteTempDirectory(){

        tempDirectory.deleteRecursively()
    }

    override fun onFile(
        @aqp file: File

    ) {

        try {

            if ("zip" == file.extension) {

                logger.logDebug(LogTag.tag(), "Processing file: ${file.path}")

                fileUtils.ensureDirectory(tempDirectory)

                // ensureDirectory recreates the directory, which was deleted in init or after the
                // previous archive.
                fileUtils.unzip(file, tempDirectory)

                tempDirectory.listFiles()?.forEach { nestedFile ->

                    importFile(nestedFile)
                }

                // Reached only when every import finished without an IOException, so a failed
                // archive stays on disk.
                file.delete()

                toaster.showMessage("Successfully imported file ${file.name}", Toast.LENGTH_LONG)
            }

        } catch (ex: IOException) {

            val message = "An unexpected error occurred when processing file (${file.path})"

            logger.logWarningThrowable(
                LogTag.tag(),
                message,
                ex)

            toaster.showMessage(message,Toast.LENGTH_LONG)

        } finally {

            deleteTempDirectory()
        }
    }

    override fun accepts(
        @aqp filePath: String

    ): Boolean {

        return importFileHelper.createFile(filePath).extension == "zip"
    }
}
