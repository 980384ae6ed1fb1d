/*
 * Checks that the app may read media, asks for that permission through a dialog if needed, then
 * reads one URI or an array of URIs from the launching intent and passes each to a MediaAnalyzer.
 * Three boolean extras on the intent choose the text, face and object enhancements. Missing
 * permission, a missing URI, all flags false or an IOException each send an
 * ACTION_PROCESSING_FAILED broadcast instead. startExtraction must set pendingUri before
 * runExtraction reads it.
 */
package com.galdetix.android.gbr.facade.ml

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.io.IOException

import talvator.core.ImageProcessingKeys
import talvator.core.LogTags
import talvator.core.MediaAnalyzer

import com.galdetix.android.gbr.facade.ResourceIds

class ExtractionActivity : Activity() {
    private lateinit var pendingUri: String

    /**
     * From Android 13 (TIRAMISU) both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO must be granted;
     * before that READ_EXTERNAL_STORAGE alone is enough. requestStoragePermissions asks for the
     * same sets, so a granted request passes this check.
     */
    private val hasStoragePermission: Boolean
        get() =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.READ_MEDIA_VIDEO) == PERMISSION_GRANTED
            } else {
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without permission the activity stays open, and the work continues in
        // onRequestPermissionsResult after the user presses OK in the dialog.
        if (!hasStoragePermission) {
            Log.d(LogTags.getTag(), "Requesting permissions for extraction")
            showPermissionDialog()
        } else {
            Log.d(LogTags.getTag(), "Permissions granted, begin extraction")
            handleIncomingIntent()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored and do not finish the activity.
        if (requestCode == PERMISSION_REQ_ID) {
            run {
                // An empty result array means the request was interrupted before any answer
                // arrived.
                if (grantResults.isEmpty()) {
                    Log.d(LogTags.getTag(), "Permission request was interrupted, sending failure intent")
                    sendFailureBroadcast()
                    return@run
                }
                // One denial fails the whole request: on Android 13 with images granted and video
                // denied, no extraction runs.
                for (res in grantResults) {
                    if (res != PERMISSION_GRANTED) {
                        Log.d(LogTags.getTag(), "Was not granted permissions, sending failure intent")
                        sendFailureBroadcast()
                        return@run
                    }
                }

                handleIncomingIntent()
            }

            // return@run leaves only the run block, so the activity also finishes after each
            // failure broadcast.
            finish()
        }
    }

    private fun handleIncomingIntent() {
        val uri = intent.getStringExtra(ImageProcessingKeys.KEY_URI)
        val uris = intent.getStringArrayExtra(ImageProcessingKeys.KEY_URIS)

        // If the intent carries both extras, the single KEY_URI wins and KEY_URIS is ignored.
        when {
            uri != null -> {
                startExtraction(uri, intent)
                finish()
            }

            uris != null -> {
                // Each URI uses the same enhancement flags, and an IOException on one URI sends a
                // failure broadcast but does not stop the loop.
                for (u in uris) {
                    startExtraction(u, intent)
                }
                finish()
            }

            else -> {
                Log.d(LogTags.getTag(), "Received request without URI - ignoring")
                sendFailureBroadcast()
                finish()
            }
        }
    }



    /**
     * pendingUri is lateinit, so runExtraction would throw if this assignment did not come first.
     */
    private fun startExtraction(uri: String, intent: Intent) {
        this.pendingUri = uri
        try {
            runExtraction(
                intent.getBooleanExtra("enhanceText", false),
                intent.getBooleanExtra("enhanceFaces", false),
                intent.getBooleanExtra("enhanceObjects", false)
            )
        } catch (e: IOException) {
            // An unreadable URI ends with the failure broadcast.
            Log.d(LogTags.getTag(), "Unable to read ($uri), sending failure intent")
            sendFailureBroadcast()
        }
    }

    private fun runExtraction(
        enhanceText: Boolean = false,
        enhanceFaces: Boolean = false,
        enhanceObjects: Boolean = false
    ) {
        // At least one flag must be true; with all three false, no analyzer is created.
        if (enhanceObjects || enhanceText || enhanceFaces) {
            // A new analyzer is built for each URI.
            val ext = MediaAnalyzer(this, enhanceText, enhanceFaces, enhanceObjects)
            ext.analyze(pendingUri)
        } else {
            Log.d(LogTags.getTag(), "No extraction requested, sending failure intent")
            sendFailureBroadcast()
        }
    }

    /**
     * The dialog has only an OK button, and OK sends the actual permission request.
     */
    private fun showPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(ResourceIds.StringIds.permissionDialogTitle)
            .setMessage(ResourceIds.StringIds.permissionDialogMessage)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                requestStoragePermissions()
            }
            .show()
    }

    private fun requestStoragePermissions() {
        requestPermissions(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
            ) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            PERMISSION_REQ_ID
        )
    }

    /**
     * The broadcast carries no URI, so a receiver cannot tell which input failed.
     */
    private fun sendFailureBroadcast() {
        val failureIntent = Intent(ImageProcessingKeys.ACTION_PROCESSING_FAILED)
        sendBroadcast(failureIntent)
    }

    companion object {
        /**
         * Links the result callback to the request made in requestStoragePermissions.
         */
        private const val PERMISSION_REQ_ID = 3333
    }
}
