/*
 * Reads one stream type's bundles from the comms component's map, keyed by the type's string form.
 */
package talvator.core

import android.os.Bundle
import atak.core.aqp
import com.galdetix.comms.CommsMapComponent

class CommsHelper {

    @aqp
    val commsComponent: CommsMapComponent = CommsMapComponent.c()

    @aqp
    fun getBundlesByType(@aqp type: StreamType): Array<Bundle> {
        return commsComponent.e()[type.toString()] as Array<Bundle>
    }
}
