/*
 * Receives addon broadcasts and forwards register or unregister requests to the addon registry. An
 * intent must carry an action plus the CORE, package-name and addon-name extras; otherwise only a
 * verbose log records which of those extras were present. An action other than the two handled
 * ones passes the check but is then ignored without a log.
 */
package com.galdetix.android.bng.addon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import atak.core.aqp
import atak.core.aqq

import talvator.core.AddonMessageKeys
import talvator.core.AddonRegistry
import talvator.core.Logger2
import talvator.core.MemberMarker
import talvator.core.PluginMarker2

@PluginMarker2
internal class TdalAddonBroadcastReceiver
@MemberMarker
constructor(
    @aqp private val tdalAddonManager: AddonRegistry,
    @aqp private val logger: Logger2
) : BroadcastReceiver() {

    override fun onReceive(@aqq context: Context?, @aqq intent: Intent?) {
        logger.logDebug(TAG, "Received intent: ${intent?.action}")
        // All four checks must pass before the action is looked at. The extras are tested only for
        // presence and not for value, so an intent whose addon name is empty still reaches the
        // registry as a whole intent.
        if (intent != null && (intent.action != null) && (intent.hasExtra(AddonMessageKeys.CORE)) && (intent.hasExtra(
                AddonMessageKeys.ADDON_PKG_NAME))
            && (intent.hasExtra(AddonMessageKeys.ADDON_NAME))) {
            when (intent.action) {
                "com.galdetix.android.addoncomms.REGISTER_ADDON" -> tdalAddonManager.register(intent)
                "com.galdetix.android.addoncomms.UNREGISTER_ADDON" -> tdalAddonManager.unregister(intent)
            }
        } else {
            // The log labels the package-name presence check as uid. With a null intent, every
            // field in the message prints as null.
            logger.logVerbose(TAG,
                "Missing intent extra for intent ${intent?.action}: core? ${
                    intent?.hasExtra(
                        AddonMessageKeys.CORE)}, name? ${
                    intent?.hasExtra(AddonMessageKeys.ADDON_NAME)}, uid? ${
                    intent?.hasExtra(AddonMessageKeys.ADDON_PKG_NAME)}"
            )
        }
    }

    @aqp
    private companion object {
        @aqq
        val TAG = TdalAddonBroadcastReceiver::class.simpleName
    }
}
