/*
 * Keeps the registered add-ons, each with its own set of widgets, and handles add-on registration
 * intents. register reads the core name, package and add-on name from the intent and replaces any
 * entry for the same package with newly built widgets. It then sends a success or failure
 * broadcast and subscribes to the dataset provider named in the intent. unregister destroys and
 * removes the matching entry. After either change the optional listener learns whether any add-ons
 * remain, and a hook registered at construction destroys every add-on's widgets.
 */
package talvator.core

import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.galdetix.android.bng.addon.TdalAddonBroadcastSender
import com.galdetix.android.bng.dataprovider.LocationSubscriber
import com.galdetix.android.bng.widgets.ProviderWidgetController
import com.galdetix.android.gbr.facade.addon.widget.WidgetType
import java.util.EnumMap

@PluginMarker2
open class AddonRegistry @MemberMarker constructor(
	private val pluginContext: PluginContext,
	private val pluginMapView: MapViewFacade,
	private val sender: TdalAddonBroadcastSender,
	private val locationSubscriber: LocationSubscriber,
	private val logger: Logger2,
	destroyableRegister: DestroyableRegister,
) {

	/**
	 * The list is ordered by AddonComparator, and findAddon matches on pkgName.
	 */
	val addons: SortedList<WidgetAddon> = SortedList(AddonComparator())
	var listener: RegistrationListener? = null

	init {
		// This sets the file-level staticPluginMapView, which findGotoToolFragment reads, so the
		// most recently constructed registry's view is the one used.
		staticPluginMapView = pluginMapView
		destroyableRegister.register {
			addons.forEach { addon -> addon.destroyWidgets(pluginContext, pluginMapView) }
		}
	}

	private fun createWidgetSet(
		addonPackage: String,
		addonName: String?,
	): WidgetAddon {
		// One widget is built for each of SELF, CENTRE and ARBITRARY, and each is created and
		// shown through createWidget; a null add-on name becomes an empty string.
		val addonGotoToolFragment = findGotoToolFragment(addonPackage)
		logger.logDebug(TAG, "gotoToolFragment=$addonGotoToolFragment")

		val strippedAddonName = addonName ?: ""
		val widgetMap = EnumMap<WidgetType, ProviderWidgetController>(WidgetType::class.java)
		with(WidgetType.SELF) {
			widgetMap[this] = createWidget(addonPackage, this, 6, OWN_LOCATION_WIDGET_NAME, MarkerColor.BLUE, MarkerColor.BLUE)
		}
		with(WidgetType.CENTRE) {
			widgetMap[this] = createWidget(addonPackage, this, 5, FOCUS_TEXT_WIDGET_NAME, MarkerColor.WHITE, MarkerColor.WHITE)
		}
		with(WidgetType.ARBITRARY) {
			widgetMap[this] = createWidget(addonPackage, this, 2, POSITION_TEXT_WIDGET_NAME, MarkerColor.WHITE, MarkerColor.WHITE)
		}
		return WidgetAddon(addonPackage, strippedAddonName, widgetMap, addonGotoToolFragment)
	}

	private fun createWidget(
		addonPackage: String,
		type: WidgetType,
		maxLength: Int,
		referenceWidgetName: String,
		primaryColour: MarkerColor,
		secondaryColour: MarkerColor,
	): ProviderWidgetController {
		val widget = ProviderWidgetController(
			addonPackage + "_" + type,
			maxLength,
			referenceWidgetName,
			primaryColour,
			secondaryColour,
			logger
		)
		// The widget is attached before setVisible(true), so onCreate has already run against the
		// map view when it is shown.
		attachWidget(widget)
		widget.setVisible(true)
		return widget
	}

	private fun getAddonName(intent: Intent): String? =
		intent.getStringExtra(AddonMessageKeys.ADDON_NAME)

	private fun getAddonPkgName(intent: Intent): String? =
		intent.getStringExtra(AddonMessageKeys.ADDON_PKG_NAME)

	private fun getCoreName(intent: Intent): String? =
		intent.getStringExtra(AddonMessageKeys.CORE)

	private fun findGotoToolFragment(addonPackage: String): Fragment? {
		val gotoToolFragmentKey = "com.galdetix.android.addoncomms.fragment.$addonPackage"
		logger.logDebug(TAG, "Getting goto tool fragment from map using key $gotoToolFragmentKey")
		// The result is null when nothing is stored under the key; a stored value that is not a
		// Fragment makes the cast throw.
		return staticPluginMapView.lookupProperty(gotoToolFragmentKey) as Fragment?
	}

	/**
	 * A null core compares unequal to "TDAL" and is rejected.
	 */
	private fun isTdalCore(core: String?): Boolean =
		CORE_PLUGIN_NAME == core

	fun findAddon(pkgName: String): WidgetAddon? =
		addons.find { pkgName == it.pkgName }

	/**
	 * Accepted only with a package name and the "TDAL" core; otherwise a failure broadcast is
	 * sent, possibly with a null package. An existing entry with the same package is replaced.
	 */
	fun register(intent: Intent) {
		val core = getCoreName(intent)
		val addonPkg = getAddonPkgName(intent)
		val addonName = getAddonName(intent)
		logger.logDebug(TAG, "Registering addon $addonName: core=$core, addonPkgName=$addonPkg, isIntendedReceiver? ${isTdalCore(core)}")
		if (addonPkg != null && isTdalCore(core)) {
			// The old entry's widgets are destroyed and removed first, because the new set is
			// built with the same package-based widget ids.
			findAddon(addonPkg)?.let { existing ->
				existing.destroyWidgets(pluginContext, pluginMapView)
				addons.remove(existing)
			}
			addons.add(createWidgetSet(addonPkg, addonName))
			logger.logDebug(TAG, "Registered $addonName addon for $core core plugin")
			sender.sendRegistrationSuccess(addonPkg)
			// When the intent carries no provider uid, null is passed to subscribeToProvider.
			val datasetProviderUid = intent.getStringExtra(DatasetProviderKeys.UPDATES_DATASET_PROVIDER_UID)
			locationSubscriber.subscribeToProvider(datasetProviderUid)
			// The listener is notified only on the success path; a failed registration leaves it
			// untouched.
			listener?.onRegistrationChanged(addons.isNotEmpty())
		} else {
			logger.logVerbose(TAG, "Could not register addon for core plugin $core")
			sender.sendRegistrationFailed(addonPkg)
		}
	}

	fun unregister(intent: Intent) {
		val addonPkgName = getAddonPkgName(intent)
		logger.logDebug(TAG, "Unregistering addon with $addonPkgName")
		// A null package skips removal, but the listener is still notified below.
		if (addonPkgName != null) {
			val addon = findAddon(addonPkgName)
			addon?.destroyWidgets(pluginContext, pluginMapView)
			addons.remove(addon)
			logger.logDebug(TAG, "Unregistering " + addon?.name + " addon for core plugin")
		}
		listener?.onRegistrationChanged(addons.isNotEmpty())
	}

	@VisibleForTesting
	open fun attachWidget(widget: ProviderWidgetController) {
		widget.onCreate(
			pluginContext.context,
			EMPTY_INTENT,
			pluginMapView.mapView
		)
	}

	interface RegistrationListener {
		fun onRegistrationChanged(hasAddons: Boolean)
	}

	companion object {
		private const val OWN_LOCATION_WIDGET_NAME = "TDAL Own Location Widget"
		private const val FOCUS_TEXT_WIDGET_NAME = "MapFocusTextWidget"
		private const val POSITION_TEXT_WIDGET_NAME = "Position Text"
		private val TAG = AddonRegistry::class.simpleName
		private val EMPTY_INTENT = Intent()
		private const val CORE_PLUGIN_NAME = "TDAL"
	}
}
