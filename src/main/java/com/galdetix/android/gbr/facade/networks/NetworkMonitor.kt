/*
 * Registers a NetworkListReceiver for network-list and status-changed system broadcasts, then asks
 * for the network list by broadcasting a LIST_NETWORK action one second later. The monitor
 * registers itself with the DestroyableRegister when it is built, so dispose can unregister the
 * receiver. Listeners are handed to the receiver, and addListener can republish the networks it
 * already has. Call start once to begin receiving.
 */
package com.galdetix.android.gbr.facade.networks

import android.os.Handler

import talvator.core.Disposable
import talvator.core.DestroyableRegister
import talvator.core.IntentRouter
import talvator.core.NetworkInterface2
import talvator.core.ReceiverRegistry

import com.galdetix.android.ipc.AtakBroadcast

class NetworkMonitor(
    private val broadcastRegistry: ReceiverRegistry,
    private val intentBroadcaster: IntentRouter,
    private val networkListReceiver: NetworkListReceiver,
    destroyableRegister: DestroyableRegister,
    private val helper: BroadcastHelper = BroadcastHelper(),
) : Disposable {
    /**
     * This runs at construction, so dispose can be reached even if start was never called.
     */
    init {
        destroyableRegister.register(this)
    }



    data class NetworkInterfaceFound(
        val interfaceLabels: List<String>,
        val interfaceNames: List<String>,
    ) : NetworkEvent

    /**
     * Marker type that lets addListener accept either listener kind.
     */
    interface Listener

    interface NetworkListListener : Listener {
        fun onNetworkListChanged(networks: List<NetworkInterface2>?)
    }

    interface EventListener : Listener {
        fun onNetworkEvent(e: NetworkEvent?)
    }

    interface NetworkEvent

    /**
     * Both actions feed the same receiver, so destroy removes every filter at once through
     * unregisterSystemReceiver.
     */
    private fun registerBroadcasts() {
        broadcastRegistry.registerSystemReceiver(
            networkListReceiver,
            helper.createIntentFilter("com.partech.networkmonitor.NETWORK_LIST")
        )
        broadcastRegistry.registerSystemReceiver(
            networkListReceiver,
            helper.createIntentFilter("com.partech.networkmonitor.STATUS_CHANGED")
        )
    }

    /**
     * Handler() binds to the calling thread's Looper, so start must run on a thread that has one.
     */
    private fun scheduleListRequest() {
        helper.createHandler().postDelayed({ requestNetworkList() }, 1000L)
    }

    private fun requestNetworkList() {
        intentBroadcaster.sendSystemBroadcast(intentBroadcaster.intentFactory.intentForAction("com.partech.networkmonitor.LIST_NETWORK"))
    }

    override fun dispose() {
        broadcastRegistry.unregisterSystemReceiver(networkListReceiver)
    }

    fun addListener(listener: Listener) {
        // Always update last callback to be the current, and trigger an update if available.
        networkListReceiver.setListener(listener)
        // Cached networks are replayed to the new listener only when the receiver reports the
        // default interface and already holds networks.
        if (networkListReceiver.isDefaultInterface()) {
            if (networkListReceiver.hasNetworks()) networkListReceiver.republishNetworks()
        }
    }

    fun start() {
        registerBroadcasts()
        scheduleListRequest() // Request network list initially, after a delay
    }

    /**
     * Builds filters and handlers; it is a constructor default so it can be replaced.
     */
    class BroadcastHelper {
        fun createIntentFilter(action: String): AtakBroadcast.DocumentedIntentFilter {
            return AtakBroadcast.DocumentedIntentFilter(action)
        }

        fun createHandler() = Handler()
    }
}
