package talvator.core

// Log tags the geocoder importers call: each is the simple name of the class that logs with it.
object LogTag {
    fun tag(): String = GeonamesZipImporter::class.java.simpleName
}

object LogTag2 {
    fun tag(): String = OsmGeoJsonImporter::class.java.simpleName
}

object GeoNamesImporterConstants {
    val TAG: String = GeoNamesImporter::class.java.simpleName
}
