/*
 * Shows a picker built on the map view, titled with a localized string, over the array from
 * q.a().e(). For the chosen item, it sends a MISSIONPACKAGE_QUERY intent through AtakBroadcast,
 * carrying that item's a() value as the serverConnectString extra.
 */
package talvator.core

import android.content.Intent

import com.galdetix.android.ipc.AtakBroadcast
import com.galdetix.android.util.ao
import com.galdetix.app.m
import com.galdetix.comms.p
import com.galdetix.comms.q
import com.galdetix.coremap.filesystem.FileSystemUtils

internal class ServerPicker @MemberMarker constructor(
    val pluginMapView: MapViewFacade,
    val atakContext: HostContext
) {
    private fun broadcastServerQuery(server: p?) {
        // A null choice, or an empty a() value, ends here without broadcasting anything.
        if (server == null) {
            return
        }

        val connectString = server.a()
        if (!FileSystemUtils.isEmpty(connectString)) {
            val intent: Intent =
                Intent("com.galdetix.android.missionpackage.MISSIONPACKAGE_QUERY")
            intent.putExtra(
                "serverConnectString", connectString
            )
            AtakBroadcast.a().a(intent)
        }
    }

    fun showServerPicker() {
        val servers: Array<p?> =
            q.a().e()
        val picker: ao = ao(
            pluginMapView.getMapView()
        )
        // The lambda hands whatever item the picker returns, possibly null, to
        // broadcastServerQuery, which is its only caller.
        picker.a(
            atakContext.context.getString(m.o.select_server),
            servers,
            { item -> broadcastServerQuery(item) })
    }
}
