/*
 * Contract for registering and unregistering broadcast receivers with documented intent filters,
 * with separate calls for system receivers and two ways to list filters: the registered ones and
 * all of them.
 */
package talvator.core;

import android.content.BroadcastReceiver;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.List;

public interface ReceiverRegistry {
    void unregisterReceiver(BroadcastReceiver receiver);

    void registerReceiver(BroadcastReceiver broadcastReceiver, AtakBroadcast.DocumentedIntentFilter intentFilter);

    void unregisterSystemReceiver(BroadcastReceiver broadcastReceiver);

    List<AtakBroadcast.DocumentedIntentFilter> getRegisteredFilters();

    void registerSystemReceiver(BroadcastReceiver broadcastReceiver, AtakBroadcast.DocumentedIntentFilter intentFilter);

    List<AtakBroadcast.DocumentedIntentFilter> getAllFilters();
}
