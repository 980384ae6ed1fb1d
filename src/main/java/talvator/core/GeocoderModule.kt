/*
 * Supplies the geocoder's import objects for dependency injection: a zip importer for Geonames
 * data, a GeoJSON importer for OSM data, an admin-code map read from a bundled text asset, and a
 * DataFileWatcher given both importers with the tools "geocoder" directory. The watcher's
 * directory and the zip importer's temp file come from the same getToolsFile("geocoder") call, so
 * the temp file sits inside the watched directory.
 */
package talvator.core

import dagger.Provides
import java.io.File
import java.io.InputStreamReader

@MteModule
class GeocoderModule {

    @Provides
    fun provideGeonamesImporter(
        fileUtils: FileUtil,
        logger: Logger2,
        geonamesCsvParser: GeoNamesImporter,
        alternateNameParser: GeoNamesImporter2,
        importFileHelper: FileFactory,
        toaster: MessageSink,
        destroyableRegister: DestroyableRegister,
    ): GeonamesZipImporter {

        // Named "temp" inside the geocoder tools directory; only the zip importer receives this
        // path.
        val zipTempFile = File(fileUtils.getToolsFile("geocoder"), "temp")

        return GeonamesZipImporter(
            zipTempFile,
            fileUtils,
            logger,
            geonamesCsvParser,
            alternateNameParser,
            importFileHelper,
            toaster,
            destroyableRegister
        )
    }

    @Provides
    fun provideOsmImporter(
        importFileHelper: FileFactory,
        osmGeoJsonParser: OsmGeoJsonImporter,
        toaster: MessageSink,
        logger: Logger2,
    ): GeoJsonImporter {

        return GeoJsonImporter(importFileHelper, osmGeoJsonParser, toaster, logger)
    }

    @Provides
    fun provideAdmin1CodesReader(pluginContext: PluginContext): AdminCodeMap {
        // A fresh asset stream and reader are opened on every call, and the reader is handed to
        // AdminCodeMap.
        val inputReader = InputStreamReader(pluginContext.assets.open("admin1CodesASCII.txt"))
        return AdminCodeMap(inputReader)
    }

    @Provides
    @PluginMarker
    fun createGeocoderService(
        geonamesDataImporter: GeonamesZipImporter,
        osmDataImporter: GeoJsonImporter,
        executorHelper: ExecutorFactory,
        fileUtils: FileUtil,
        destroyableRegister: DestroyableRegister,
        dataFileObserverFileHelper: DataFileWatcher.ObservedFileFactory,
        logger: Logger2
    ): DataFileWatcher {
        return DataFileWatcher(
            listOf(geonamesDataImporter, osmDataImporter),
            executorHelper,
            fileUtils.getToolsFile("geocoder"),
            fileUtils,
            destroyableRegister,
            dataFileObserverFileHelper,
            logger
        )
    }
}
