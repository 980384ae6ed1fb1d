/*
 * Named GARS grid layer that serves the cell, keypad and quadrant grid colours from preferences
 * and relays preference changes to one listener per grid. The init block subscribes to the
 * preference repository, and each change calls the matching onXColourChanged. That method reads
 * the current colour and passes it to the listener set through the matching add method. A change
 * to the single-colour setting refreshes quadrant and keypad, and so does a cell change while
 * single-colour mode is on.
 */
package com.galdetix.android.bng.overlays.gars

import androidx.annotation.VisibleForTesting

import atak.core.aqp
import atak.core.aqq

import talvator.core.Logger2
import talvator.core.MapViewFacade
import talvator.core.MemberMarker
import talvator.core.OverlayColourListener
import talvator.core.PluginMarker2
import talvator.core.PreferencesRepository

import com.galdetix.map.layer.a

@PluginMarker2
class GarsGridOverlay
@MemberMarker
constructor(
    @aqp private val preferenceRepository: PreferencesRepository,
    @aqp private val logger: Logger2,
    @aqp val pluginMapView: MapViewFacade
) : a(GarsGridManager.GARS_OVERLAY_NAME) {

    // Each slot holds one listener, and calling an add method again replaces the previous one.
    // While a slot is null, a change to that grid only logs.
    private var cellColourChangedListener: OverlayColourListener? = null
    private var keypadColourChangedListener: OverlayColourListener? = null
    private var quadrantColourChangedListener: OverlayColourListener? = null

    init {
        preferenceRepository.addCellColourListener { onCellColourChanged() }
        preferenceRepository.addQuadrantColourListener { onQuadrantColourChanged() }
        preferenceRepository.addNumpadColourListener { onKeypadColourChanged() }
        // Toggling single-colour mode refreshes quadrant and keypad but not cell.
        preferenceRepository.addSingleColourListener {
            onQuadrantColourChanged()
            onKeypadColourChanged()
        }
    }

    fun addOnCellColourChangedListener(listener: OverlayColourListener) {
        cellColourChangedListener = listener
    }

    fun addOnKeypadColourChangedListener(listener: OverlayColourListener) {
        keypadColourChangedListener = listener
    }

    fun addOnQuadrantColourChangedListener(listener: OverlayColourListener) {
        quadrantColourChangedListener = listener
    }

    /**
     * Gets an int that represents the colour set for the GARS cell grid.
     */
    fun getGarsCellGridColour(): Int = preferenceRepository.getCellColour()

    /**
     * Gets an int that represents the colour set for the GARS keypad grid.
     */
    fun getGarsKeypadGridColour(): Int = preferenceRepository.getNumpadColour()

    /**
     * Gets an int that represents the colour set for the GARS quadrant grid.
     */
    fun getGarsQuadrantGridColour(): Int = preferenceRepository.getQuadrantColour()

    @VisibleForTesting
    internal fun onCellColourChanged() {
        logger.logDebug(TAG, "Cell colour preference changed")
        cellColourChangedListener?.onOverlayColourChanged(getGarsCellGridColour())
        // Example: with single colour on, one cell change emits three callbacks, for cell,
        // quadrant and keypad, and each reads its own preference colour.
        preferenceRepository.takeIf { it.isSingleColour() }?.run {
            onQuadrantColourChanged()
            onKeypadColourChanged()
        }
    }

    @VisibleForTesting
    internal fun onKeypadColourChanged() {
        logger.logDebug(TAG, "Keypad colour preference changed")
        keypadColourChangedListener?.onOverlayColourChanged(getGarsKeypadGridColour())
    }

    @VisibleForTesting
    internal fun onQuadrantColourChanged() {
        logger.logDebug(TAG, "Quadrant colour preference changed")
        // The colour is read from preferences at call time rather than cached, so a listener
        // always receives the current stored value.
        quadrantColourChangedListener?.onOverlayColourChanged(getGarsQuadrantGridColour())
    }

    companion object {
        @aqq private val TAG = GarsGridOverlay::class.simpleName
    }
}
