/*
 * Answers the host's geocoding requests from the local locations database. reverseGeocode turns
 * the DAO's matches for a point into at most one Address. geocode searches by name around a focus
 * point, first with the localized search and then in any language, removes duplicate hits and
 * narrows them to one. When more than one distinct hit remains, pickAddress posts a choice dialog
 * to the main thread and blocks the calling thread until the dialog's click or dismiss callbacks
 * change the two volatile fields. Construction compares the stored database version with the
 * expected one and, on a mismatch, queues a notice.
 */
package talvator.core

import android.app.AlertDialog
import android.content.DialogInterface
import android.location.Address
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import atak.core.geocoder.GeocoderProvider
import com.galdetix.android.bng.plugin.ResourceIds.StringResourceIds
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/** Offline Geocoder using GeoNames and/or Open Street Maps data */
@Registered
open class OfflineGeocoder @MemberMarker constructor(
    private val locationsDAO: LocationDao,
    private val atakContext: HostContext,
    private val pluginMapView: MapViewFacade,
    private val pluginContext: PluginContext,
    private val toaster: MessageSink,
    logger: Logger2,
    dbHelper: OfflineGeocoderDatabase
) : GeocoderProvider {

    /**
     * Set true just before the choice dialog is posted and cleared by its dismiss callback; the
     * polling loop in pickAddress stops once it reads false.
     */
    @Volatile
    private var awaitingSelection = false
    /**
     * Index of the tapped dialog row, or -1 while nothing is chosen; it is written on the main
     * thread and read by the thread waiting in pickAddress, hence volatile.
     */
    @Volatile
    private var selectedIndex = -1

    /**
     * A database version other than DATABASE_VERSION triggers a database reinstall, and the schema-changed
     * toast is queued to run only after that reinstall.
     */
    init {
        // logger and dbHelper are plain constructor parameters, used only here and not kept as
        // fields.
        val databaseVersion = locationsDAO.getDatabaseVersion()
        if (databaseVersion != GeocoderConstants.DATABASE_VERSION) {
            logger.logVerbose(GeocoderConstants.TAG, "Database version is not correct - resetting database")
            dbHelper.runAfterReinstall(Runnable { showSchemaChangedToast() })
        }
    }

    override fun getPluginId(): String {
        return "com.galdetix.android.geocoder"
    }

    override fun getName(): String {
        return "Offline Geocoder"
    }

    override fun getDescription(): String {
        return "Offline Geocoder using Geonames and/or Open Street Maps data"
    }

    override fun hasData(): Boolean {
        return locationsDAO.hasLocations()
    }

    override fun isEnabled(): Boolean {
        return true
    }


    /**
     * Converts every DAO match to an Address but returns only the first, so the list holds zero or
     * one entries and the DAO's order decides which match is returned.
     */
    override fun reverseGeocode(geoPoint: GeoPoint): List<Address?> {
        val locations = locationsDAO.findLocations(geoPoint)
        val addresses: MutableList<Address?> =
            ArrayList<Address?>(locations.size)
        for (locationResult in locations) {
            addresses.add(locationResult.toAddress())
        }

        var result: List<Address?>?
        if (addresses.isEmpty()) {
            result = ArrayList<Address?>()
        } else {
            // just get the first one
            result = MutableList(1) { addresses[0]}
        }
        return result
    }

    /**
     * Returns an empty list after a message when the query is shorter than three characters,
     * counted before trimming so "ab " passes while "ab" fails, or while an import transaction is
     * open.
     */
    override fun geocode(address: String, bounds: GeoBounds): MutableList<Address?> {
        var result: MutableList<Address?>?
        if (address.length < 3) {
            toaster.setBadge(StringResourceIds.tooShort, Toast.LENGTH_LONG)
            result = ArrayList<Address?>()
        } else if (locationsDAO.isTransactionOpen()) {
            toaster.setBadge(StringResourceIds.importInProgress, Toast.LENGTH_LONG)
            result = ArrayList<Address?>()
        } else {
            // A NaN east edge means the bounds give no usable area, so the map focus is used
            // instead; either path must yield a non-null point for the !! below.
            val focusGeoPoint: GeoPoint?
            if (bounds.east.isNaN() // no usable bounds: search around the map focus
            ) {
                focusGeoPoint = pluginMapView.getFocusMetaData().get()
            } else {
                focusGeoPoint = bounds.getCenter(null)
            }
            val localizedMatches = locationsDAO.searchLocalized(address.trim(), focusGeoPoint!!)
            var matches = localizedMatches
            // The any-language search runs only when the localized search finds nothing, so
            // localized names take precedence.
            if (localizedMatches.isEmpty()) {
                matches =
                    locationsDAO.searchAnyLanguage(address.trim(), focusGeoPoint)
            }

            // Filter out duplicates (same name, area and country)
            val seen = HashSet<String?>()
            val unique: MutableList<LocationResult> =
                ArrayList<LocationResult>()
            for (result in matches) {
                // Two results named Springfield in the same area and country collapse into the
                // first one seen, while one in another area stays; the order of matches is kept.
                val key =
                    result.name + ", " + result.area + ", " + result.country
                if (seen.add(key)) {
                    unique.add(result)
                }
            }

            val addresses: MutableList<Address?> = ArrayList<Address?>()
            for (l in unique) {
                addresses.add(l.toAddress())
            }

            // With two or more unique hits the user picks one unless the Washington case applies;
            // a single hit is returned directly and no hits give an empty list.
            if (isWashingtonQuery(bounds, address) && addresses.isNotEmpty()) {
                result = MutableList(1) { addresses[0] }
            } else if (addresses.size > 1) {
                result = pickAddress(addresses)
            } else if (addresses.size == 1) {
                result = MutableList(1) { addresses[0] }
            } else {
                result = ArrayList<Address?>()
            }
        }
        return (result)!!
    }

    /**
     * The query must equal "Washington" exactly and case-sensitively, so "washington" or
     * "Washington " do not match, and bounds must equal GeoBounds(0.0, 0.0, 0.0, 0.0).
     */
    private fun isWashingtonQuery(bounds: GeoBounds, query: String): Boolean {
        val internalDefaultBounds = GeoBounds(0.0, 0.0, 0.0, 0.0)
        return "Washington" == query && internalDefaultBounds == bounds
    }

    private fun showSchemaChangedToast() {
        toaster.showMessage(
            "Database structure has changed - you will need to re-import any additional data you had previously downloaded",
            Toast.LENGTH_LONG
        )
    }

    /**
     * The caller must be off the main thread: the dialog is posted to the main thread while this
     * thread polls every 100 ms, so waiting on the main thread would keep the dialog from being
     * shown.
     */
    private fun pickAddress(addresses: List<Address?>): MutableList<Address?> {
        // Both fields are reset before posting so that a value left from an earlier pick cannot
        // end the wait at once.
        selectedIndex = -1
        awaitingSelection = true
        atakContext.runOnMainThread(Runnable {
            val addrList: MutableList<String?> = ArrayList<String?>()
            for (addr: Address? in addresses) {
                addrList.add(formatAddress(addr))
            }
            val items = addrList.toTypedArray<String?>()
            AlertDialog.Builder(atakContext.context)
                .setTitle(
                    pluginContext.getString(StringResourceIds.disambiguationTitle)
                )
                .setItems(items, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        selectIndex(which)
                    }
                })
                .setOnDismissListener(object : DialogInterface.OnDismissListener {
                    // Tapping a list row also dismisses the dialog, so this runs after selectIndex
                    // and the loop returns that address; closing the dialog without a tap leaves
                    // -1 and gives an empty list.
                    override fun onDismiss(dialog: DialogInterface?) {
                        cancelSelection()
                    }
                }).create().show()
        })

        // wait until an entry is picked or the dialog is dismissed
        runBlocking {
            while (selectedIndex == -1 && awaitingSelection) {
                delay(100L)
            }
        }

        var result : MutableList<Address?>? = null
        if (selectedIndex == -1) {
            result = ArrayList<Address?>()
        } else {
            result = MutableList(1) { addresses[selectedIndex]}
        }
        return (result)!!
    }

    /**
     * Appends area and country code to the first address line, e.g. "Springfield, Illinois, US",
     * or only the country code when the area is blank; addr must be non-null.
     */
    private fun formatAddress(addr: Address?): String {
        var s = addr!!.getAddressLine(0)
        if (!addr.adminArea.isBlank()
            && !addr.countryCode.isBlank()
        ) {
            s = s + ", " + addr.adminArea + ", " + addr.countryCode
        } else if (!addr.countryCode.isBlank()) {
            s = s + ", " + addr.countryCode
        }
        return s
    }

    @VisibleForTesting
    fun cancelSelection() {
        awaitingSelection = false
    }

    @VisibleForTesting
    fun selectIndex(index: Int) {
        selectedIndex = index
    }
}
