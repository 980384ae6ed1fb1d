/*
 * Keeps the overlay shown for the chosen coordinate system in step with the preferences. The
 * controller hands itself to the preferences repository at construction, and each onComplete drops
 * any current overlays before building one for the current system.
 */
package talvator.core

import atak.core.eg

@PluginMarker2
class BeaconPluginController @MemberMarker constructor (
    private val atakContext: HostContext,
    private val preferencesRepository: PreferencesRepository,
    private val customCoordinateViewManager: BngCoordinateInputView,
    private val toaster: MessageSink,
    private val ramRodGoToManager: RamRodGotoTool,
    private val logger: Logger2
) : Completable {
    private var coordinateOverlay: CustomCoordinateTab? = null
    private var ramRodOverlay: GoToPresenter? = null

    init {
        preferencesRepository.addCoordSystemListener(this)
    }

    override fun onComplete() {
        // Removing first keeps a field from being overwritten while its old overlay is still held.
        removeOverlays()
        updateOverlay()
    }

    fun updateOverlay() {
        // With no valid system, onComplete leaves no overlay at all.
        if (!preferencesRepository.hasValidCoordSystem()) return

        val coordinateFormat = preferencesRepository.getCoordSystem().name

        // The system name is trimmed and compared with the RAM_ROD label, so any other system the
        // plug-in handles gets the coordinate tab.
        if (coordinateFormat.trim() == CoordinateFormat2.RAM_ROD.label) {
            ramRodOverlay = GoToPresenter(ramRodGoToManager, logger)
            eg.a(atakContext.context).a(ramRodOverlay)
        } else {
            coordinateOverlay = CustomCoordinateTab(customCoordinateViewManager, toaster)
            eg.a(atakContext.context).a(coordinateOverlay)
        }
    }

    fun removeOverlays(){
        // Nulling each field after removal lets repeated calls skip overlays already passed to b.
        if (coordinateOverlay != null) {
            eg.a(atakContext.context).b(coordinateOverlay)
            coordinateOverlay = null
        }

        if (ramRodOverlay != null){
            eg.a(atakContext.context).b(ramRodOverlay)
            ramRodOverlay = null
        }
    }
}
