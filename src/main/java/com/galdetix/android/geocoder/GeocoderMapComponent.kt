/*
 * Connects an offline geocoder and a geocoder-name preference to a map component's lifecycle. On
 * create it applies a theme, runs base setup, then obtains the su instance and hands it the
 * offline geocoder and the chosen name. A preference listener re-applies the name on each change,
 * and destroy reverses the hand-off before destroying the register.
 */
package com.galdetix.android.geocoder

import android.content.Context
import android.content.Intent

import atak.core.su

import talvator.core.DestroyableRegister
import talvator.core.MemberMarker
import talvator.core.GeocoderPreferences
import talvator.core.OfflineGeocoder
import talvator.core.DataFileWatcher

import com.galdetix.android.dropdown.DropDownMapComponent
import com.galdetix.android.gbr.facade.ResourceIds
import com.galdetix.android.maps.MapView

class GeocoderMapComponent : DropDownMapComponent() {

    /**
     * These lateinit fields must be set before onCreate, or the first access throws
     * UninitializedPropertyAccessException.
     */
    @MemberMarker lateinit var destroyableRegister: DestroyableRegister
    @MemberMarker lateinit var offlineGeocoder: OfflineGeocoder
    @MemberMarker lateinit var preferencesRepo: GeocoderPreferences
    @MemberMarker lateinit var fileObserver: DataFileWatcher

    private lateinit var geocodeManager: su

    // Selects the active geocoder from the current preference value
    private fun applyGeocoderName() {
        // The default preference selects the package name string; anything else selects
        // "android-geocoder".
        if (preferencesRepo.isDefault) {
            geocodeManager.a("com.galdetix.android.geocoder")
        } else {
            geocodeManager.a("android-geocoder")
        }
    }

    private fun initGeocodeManager(context: Context) {
        geocodeManager = su.a(context)

        geocodeManager.a(offlineGeocoder)

        applyGeocoderName()
        // Applied once immediately, then again on every later preference change.
        preferencesRepo.addListener { applyGeocoderName() }
    }

    override fun onCreate(context: Context, intent: Intent, view: MapView) {
        // The theme is set before super.onCreate, so it is already in effect during base setup.
        context.setTheme(ResourceIds.StyleIds.TalvaTorTheme)
        super.onCreate(context, intent, view)
        initGeocodeManager(context)
    }


    override fun onDestroyImpl(context: Context, view: MapView) {
        super.onDestroyImpl(context, view)

        // The same offlineGeocoder given to a in initGeocodeManager is passed to b here.
        geocodeManager.b(offlineGeocoder)

        destroyableRegister.destroy()
    }
}
