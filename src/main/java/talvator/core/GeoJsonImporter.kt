/*
 * Imports GeoJSON files that arrive through FileCallback. accepts admits paths with a geojson
 * extension unless they contain ".mtptemp.geojson". onFile ignores other extensions, parses the
 * file through the OSM GeoJSON importer, deletes it and shows a success message; on an IOException
 * it logs and shows an error naming the path.
 */
package talvator.core

import android.widget.Toast
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class GeoJsonImporter(
	private val importFileHelper: FileFactory,
	private val osmGeoJsonParser: OsmGeoJsonImporter,
	private val toaster: MessageSink,
	private val logger: Logger2,
) : FileCallback {

	@Throws(FileNotFoundException::class)
	private fun importFile(file: File) {
		logger.logDebug(ClassNames.getTypeName(), "Importing file " + file.getPath())

		val reader = importFileHelper.createFileReader(file)
		osmGeoJsonParser.importGeoJson(reader)
	}

	override fun onFile(file: File) {
		try {
			if (file.extension == "geojson") {
				logger.logDebug(ClassNames.getTypeName(), "Processing file: " + file.getPath())
				importFile(file)
				// The delete runs only after importFile returns, so a file whose import throws
				// stays in place.
				file.delete()
				toaster.showMessage("Successfully imported file " + file.getName(), Toast.LENGTH_LONG)
			}
		} catch (e: IOException) {
			val message = "An unexpected error occurred when processing file (" + file.getPath() + ")"
			logger.logWarningThrowable(ClassNames.getTypeName(), message, e)
			toaster.showMessage(message, Toast.LENGTH_LONG)
		}
	}

	/**
	 * The extension comparison is case-sensitive, so a ".GeoJSON" file is rejected.
	 */
	override fun accepts(filePath: String): Boolean =
		importFileHelper.createFile(filePath).extension == "geojson" && !filePath.contains(".mtptemp.geojson")
}
