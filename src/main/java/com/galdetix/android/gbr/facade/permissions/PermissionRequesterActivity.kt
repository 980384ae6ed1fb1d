/*
 * Requests the permission names passed as a string array list extra, using the request code from
 * the intent or DEFAULT_REQUEST_CODE. It finishes as soon as the matching result arrives, whether
 * granted or denied, and returns no result itself.
 */
package com.galdetix.android.gbr.facade.permissions

import android.app.Activity
import android.os.Bundle
import android.util.Log

/**
 * Intermediate activity that requests the permissions passed in its intent and finishes once they are answered.
 */
class PermissionRequesterActivity : Activity() {

    companion object {
        const val EXTRA_PERMISSIONS = "permissions"
        const val EXTRA_REQUEST_CODE = "request_code"
        /**
         * The same default is used when requesting and when matching the result, so callers that
         * omit the request code still match.
         */
        const val DEFAULT_REQUEST_CODE = 90453
        private val TAG = PermissionRequesterActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val permissions =
            intent.getStringArrayListExtra(EXTRA_PERMISSIONS)?.toTypedArray()
        val requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, DEFAULT_REQUEST_CODE)

        // Without the extra, the activity finishes at once and nothing is requested.
        permissions?.let {
            Log.d(TAG, "Requesting permissions: ${it.contentToString()}")
            requestPermissions(it, requestCode);
        }?: run {
            Log.w(TAG, "No permissions requested - did you remember to add your permissions to the intent using putStringArrayListExtra?")
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // The code is read again from the unchanged intent, so it equals the one used in onCreate.
        if (requestCode == intent.getIntExtra(EXTRA_REQUEST_CODE, DEFAULT_REQUEST_CODE)) {
            // finish no matter what
            finish()
        }
    }
}
