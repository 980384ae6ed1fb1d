/*
 * Adapts a RamRodGotoTool to the eh interface, passing through the tool's type and view along with
 * a fixed tab id, and moving points between the tool's fields and GeoPointMetaData. The tool is
 * created once, at construction. Reading a point clears the warning and parses the fields. If
 * parsing yields null or throws, it falls back to the last point stored by a(gpmd, flag), and a
 * thrown parse is also logged and shown as a warning. Setting a null point clears and resets the
 * fields.
 */
package talvator.core

import android.view.View
import atak.core.aqp
import atak.core.aqq
import atak.core.eh
import com.galdetix.coremap.maps.coords.GeoPointMetaData

class GoToPresenter(@aqp private val goToManager: RamRodGotoTool, @aqp private val logger: Logger2) : eh {

    companion object {
        @aqp
        private const val TAB_ID = "ramrod-tab-id"
        @aqp
        private const val INVALID_VALUES_MESSAGE = "Invalid values entered"
        @aqp
        private const val OUTSIDE_AREA_MESSAGE = "Point is outside of valid area"
        @aqp
        private const val CONVERSION_ERROR_MESSAGE = "Error converting point"
        private val TAG = GoToPresenter::class.java.simpleName
    }

    @aqp
    override fun e(): String {
        return goToManager.type
    }

    @aqp
    override fun f(): View {
        return goToManager.layoutView
    }

    @aqp
    override fun d(): String {
        return TAB_ID
    }

    @aqq
    private var lastPoint: GeoPointMetaData? = null

    init {
        goToManager.create()
    }

    @aqq
    override fun g(): GeoPointMetaData? {
        // The catch order matters: the specific handlers must come before Exception, which would
        // otherwise take every failure and show only the generic conversion message.
        return try {
            goToManager.setWarning("")
            val gpmd: GeoPointMetaData? = goToManager.parseGeoPoint()
            gpmd ?: lastPoint
        } catch (e: IndexOutOfBoundsException) {
            logger.logWarningThrowable(TAG, INVALID_VALUES_MESSAGE, e)
            goToManager.setWarning(INVALID_VALUES_MESSAGE)
            lastPoint
        } catch (e: ProcessingException2) {
            logger.logWarningThrowable(TAG, OUTSIDE_AREA_MESSAGE, e)
            goToManager.setWarning(OUTSIDE_AREA_MESSAGE)
            lastPoint
        } catch (e: IllegalArgumentException) {
            logger.logWarningThrowable(TAG, INVALID_VALUES_MESSAGE, e)
            goToManager.setWarning(INVALID_VALUES_MESSAGE)
            lastPoint
        } catch (e: Exception) {
            logger.logWarningThrowable(TAG, CONVERSION_ERROR_MESSAGE, e)
            goToManager.setWarning(CONVERSION_ERROR_MESSAGE)
            lastPoint
        }
    }

    override fun a(@aqq callback: eh.b?) {
        //noop
    }

    /**
     * Only a non-null point is remembered as lastPoint; the flag is never read.
     */
    override fun a(@aqq gpmd: GeoPointMetaData?, flag: Boolean) {
        if (gpmd == null) {
            goToManager.clearFields()
            goToManager.resetFields()
            return
        }
        lastPoint = gpmd
        goToManager.populateFields(gpmd)
    }

    override fun dispose() {
        // noop
    }

    @aqp
    override fun a(@aqq gpmd: GeoPointMetaData?): String {
        // A null point gives an empty string.
        return gpmd?.let { goToManager.formatGeoPoint(it, true) } ?: return ""
    }

    /**
     * Unlike a(gpmd, flag), this fills the fields without updating lastPoint and ignores null.
     */
    override fun b(@aqq gpmd: GeoPointMetaData?) {
        if (gpmd == null) {
            return
        }

        goToManager.setWarning("")
        goToManager.populateFields(gpmd)
    }
}
