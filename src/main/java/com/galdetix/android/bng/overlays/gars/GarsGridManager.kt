/*
 * Shows and hides the GARS grid layer on the map and keeps that choice in preferences.
 * Construction registers the GL layer SPIs, adds a custom grid layer, requests the shared overlay
 * manager service and, if the stored preference is true, adds the GARS layer straight away. When
 * a(manager) is called, the overlay named GARS_OVERLAY_NAME is fetched from the manager and wired
 * to this object, and later calls to a(overlay) toggle the layer. destroy, registered at
 * construction, detaches from the overlay and manager, removes both layers and unregisters the
 * SPIs.
 */
package com.galdetix.android.bng.overlays.gars

import android.content.Intent

import atak.core.aqp
import atak.core.aqq

import talvator.core.DestroyableRegister
import talvator.core.Logger2
import talvator.core.MapViewFacade
import talvator.core.MemberMarker
import talvator.core.PluginInfo
import talvator.core.PluginMarker2
import talvator.core.PreferencesRepository

import com.galdetix.android.bng.overlays.gars.graphics.GLGarsGridOverlay
import com.galdetix.android.imagecapture.e
import com.galdetix.android.imagecapture.f
import com.galdetix.android.maps.MapView
import com.galdetix.android.overlay.i
import com.galdetix.android.overlay.k
import com.galdetix.app.m
import com.galdetix.map.layer.opengl.GLLayerFactory

/** Facilitates the management of the GARS (Global Area Reference System) grid system. */
@PluginMarker2
@PluginInfo("Calls to ATAK static classes")
class GarsGridManager
@MemberMarker
constructor(
    @aqp private val pluginMapView: MapViewFacade,
    @aqp private var garsGridOverlay: GarsGridOverlay,
    @aqp private val logger: Logger2,
    @aqp private val preferenceRepository: PreferencesRepository,
    @aqp destroyableRegister: DestroyableRegister
) : k.b, k.a, i.d {

    private var overlayManager: k? = null
    private var gridLinesOverlay: i? = null
    private var overlayAdded = false
    // Read once at construction and never reassigned. Toggles update the stored preference and
    // overlayAdded, not this field.
    private var showByDefault = preferenceRepository.isShowByDefault()

    @aqp private val icon =
        "android.resource://${pluginMapView.mapView.context.packageName}/${m.h.ic_overlay_gridlines}"

    // Assigned in init after the GARS SPI is registered and before the layer is added to the map.
    @aqp private val customGrid: e

    init {
        logger.logDebug(TAG, "Initialising $TAG")
        destroyableRegister.register(::destroy)
        // Both SPIs are registered before either layer is added to the map. destroy unregisters
        // them as its last step.
        GLLayerFactory.a(GLGarsGridOverlay.SPI2)
        logger.logDebug(TAG, "Registered ${GLGarsGridOverlay::class.simpleName}")
        customGrid = e(pluginMapView.mapView, "GRG_GRID")
        GLLayerFactory.a(f.a)
        logger.logDebug(TAG, "Registered CustomGrid")
        addCustomGrid()
        aquireOverlayManagerService()

        // A true preference adds the layer here, and showOverlay writes true back to the
        // preference.
        if(showByDefault) {
            showOverlay()
        }
    }

    override fun a(manager: k?) {
        manager?.run {
            overlayManager = this
            // The lookup uses GARS_OVERLAY_NAME, the same name that GarsGridOverlay passes to its
            // base class.
            gridLinesOverlay = a(GARS_OVERLAY_NAME)
            a(this@GarsGridManager)
            gridLinesOverlay?.run {
                a(showByDefault)
                a(this@GarsGridManager.icon)
                a(this@GarsGridManager)
            }
        }
        logger.logDebug(TAG, "OverlayManager bind complete")
    }

    override fun b(manager: k?) {
        manager?.b(this)
        overlayManager = null
        gridLinesOverlay = null
        logger.logDebug(TAG, "OverlayManager unbind complete")
    }

    override fun b(manager: k?, overlay: i?) {
        logger.logDebug(TAG, "onOverlayUncached: overlay=${overlay?.d()}")
    }

    // The toggle is decided by overlayAdded, not by the overlay passed in. Any non-null overlay
    // flips the GARS layer between added and removed, and each flip writes the new state to the
    // preference.
    override fun a(overlay: i?) {
        overlay?.run {
            if (overlayAdded) {
                hideOverlay()
            } else {
                showOverlay()
            }
        }
    }

    override fun a(manager: k?, overlay: i?) {
        logger.logDebug(TAG, "onOverlayCached: overlay=${overlay?.d()}")
    }

    private fun addCustomGrid() {
        pluginMapView.mapView.a(MapView.a.c, customGrid)
        logger.logDebug(TAG, "Added CustomGrid to map view")
    }

    private fun aquireOverlayManagerService() {
        // The SHARED action intent is tried first. If that call returns false, it is called again
        // with a null intent.
        if (!k.a(
                pluginMapView.mapView.context,
                Intent("com.galdetix.android.overlay.SHARED"),
                this)
        ) {
            k.a(pluginMapView.mapView.context, null, this)
        }
        logger.logDebug(TAG, "Overlay manager has aquired service")
    }

    /** Removes the GARS grid lines overlay from the map and sets the preference value to false */
    private fun hideOverlay() {
        removeOverlay()
        preferenceRepository.setShowByDefault(false)
    }

    private fun removeCustomGrid() {
        pluginMapView.mapView.b(MapView.a.c, customGrid)
        logger.logDebug(TAG, "Removed CustomGrid layer from map")
        customGrid.a()
        logger.logDebug(TAG, "Cleared CustomGrid")
    }

    private fun removeOverlay() {
        // Clears overlayAdded but leaves the preference untouched. Because destroy calls this
        // rather than hideOverlay, the saved choice survives teardown.
        pluginMapView.mapView.b(MapView.a.e, garsGridOverlay)
        logger.logDebug(TAG, "Removed layer ${garsGridOverlay.name}")
        overlayAdded = false
    }

    private fun showOverlay() {
        // Inserts at index 0 in the same MapView.a.e group that removeOverlay removes from.
        pluginMapView.mapView.a(MapView.a.e, 0, garsGridOverlay)
        logger.logDebug(TAG, "Added layer ${garsGridOverlay.name}")
        preferenceRepository.setShowByDefault(true)
        overlayAdded = true
    }

    /** Unregisters the GARS grid overlay and the custom grid from the GLLayerFactory's SPI's */
    private fun unregisterGLOverlays() {
        GLLayerFactory.b(GLGarsGridOverlay.SPI2)
        GLLayerFactory.b(f.a)
        logger.logDebug(TAG, "Unregistered overlays from GLLayerFactory")
    }

    // The overlay's listener is detached before anything is removed. b(overlayManager) nulls both
    // the manager and overlay references even when no manager was ever bound.
    fun destroy() {
        logger.logDebug(TAG, "Destroying $TAG")
        // The cast on null selects the overload of a that takes an i.d, because a is also called
        // here with a Boolean and a String.
        gridLinesOverlay?.a(null as i.d?)
        b(overlayManager)
        removeOverlay()
        removeCustomGrid()
        unregisterGLOverlays()
    }

    @aqp
    companion object {
        @aqp
        const val GARS_OVERLAY_NAME = "GARS Grid Lines"

        @aqq
        private val TAG = GarsGridManager::class.simpleName
    }
}
