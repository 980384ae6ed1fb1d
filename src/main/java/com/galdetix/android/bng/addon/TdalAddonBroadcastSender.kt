/*
 * Builds and broadcasts the three outgoing addon-protocol intents through the injected router: a
 * request for every addon to register, and per-package registration success or failure replies.
 * Each method creates the intent from the router's factory, attaches its extras, sends it and then
 * logs the action. No state is kept between calls, so the methods can be called in any order and
 * more than once.
 */
package com.galdetix.android.bng.addon

import atak.core.aqp
import atak.core.aqq

import talvator.core.AddonMessageKeys
import talvator.core.IntentRouter
import talvator.core.Logger2
import talvator.core.MemberMarker
import talvator.core.PluginMarker2

@PluginMarker2
class TdalAddonBroadcastSender
@MemberMarker
constructor(
    @aqp private val intentBroadcaster: IntentRouter,
    @aqp private val logger: Logger2
) {

    /** Broadcasts an intent to all addons telling them to register. */
    fun callAddonsToRegister() {
        val intent = intentBroadcaster.intentFactory.intentForAction("com.galdetix.android.addoncomms.REQUEST_ADDON_REGISTRATIONS").also {
                // Only the CORE extra is set, with the constant INTENDED_RECEIVER value. No
                // package or addon name is attached because the request goes to every addon.
                it.putExtra(AddonMessageKeys.CORE, INTENDED_RECEIVER)
            }
        intentBroadcaster.sendBroadcast(intent)
        logger.logDebug(TAG, "Sent intent calling addons to register: ${intent.action}")
    }

    /**
     * Broadcasts an intent saying that an addon with the given [packageName] failed to register.
     */
    fun sendRegistrationFailed(@aqq packageName: String?) {
        // A null packageName still sends the failure broadcast, just without the package-name
        // extra.
        val intent = intentBroadcaster.intentFactory.intentForAction("com.galdetix.android.addoncomms.ADDON_REGISTRATION_FAILURE").also { i ->
            packageName?.let { i.putExtra(AddonMessageKeys.ADDON_PKG_NAME, it) }
        }
        intentBroadcaster.sendBroadcast(intent)
        logger.logDebug(TAG, "Sent registration failed intent: ${intent.action}")
    }

    /**
     * Broadcasts an intent saying that an addon with the given [packageName] successfully
     * registered.
     */
    fun sendRegistrationSuccess(@aqq packageName: String?) {
        // As on the failure path, a null packageName yields a success broadcast with no
        // package-name extra.
        val intent = intentBroadcaster.intentFactory.intentForAction("com.galdetix.android.addoncomms.ADDON_REGISTRATION_SUCCESS").also { i ->
                packageName?.let { i.putExtra(AddonMessageKeys.ADDON_PKG_NAME, it) }
            }
        intentBroadcaster.sendBroadcast(intent)
        logger.logDebug(TAG, "Sent registration success intent: ${intent.action}")
    }

    @aqp
    private companion object {
        @aqp
        const val INTENDED_RECEIVER = "TDAL"

        @aqq
        val TAG = TdalAddonBroadcastSender::class.simpleName
    }
}
