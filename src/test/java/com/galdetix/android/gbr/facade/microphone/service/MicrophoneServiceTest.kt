package com.galdetix.android.gbr.facade.microphone.service

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.galdetix.android.gbr.facade.permissions.PermissionRequesterActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import talvator.core.HostContext
import talvator.core.Logger2
import talvator.core.MicrophoneServiceClient
import talvator.core.PluginContext

@RunWith(RobolectricTestRunner::class)
class MicrophoneServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearSource() = ShadowAudioRecord.clearSource()

    @Test
    fun framesReachTheBoundClient() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Each read gives the samples 1, 2, 3, ...
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(buffer: ShortArray, offset: Int, size: Int, blocking: Boolean): Int {
                for (i in 0 until size) buffer[offset + i] = (i + 1).toShort()
                return size
            }
        })
        val controller = Robolectric.buildService(MicrophoneService::class.java).create()
        val component = ComponentName(app, MicrophoneService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, controller.get().onBind(Intent()))
        val logger = Proxy.newProxyInstance(Logger2::class.java.classLoader, arrayOf(Logger2::class.java)) { _, _, _ -> 0 } as Logger2
        val client = MicrophoneServiceClient(HostContext.of(app), PluginContext.of(app), logger)
        shadowOf(app.mainLooper).idle()

        val frame = async(Dispatchers.IO) { client.startMicrophone(8000, 4).first() }
        while (!frame.isCompleted) {
            shadowOf(app.mainLooper).idle()
            Thread.sleep(10)
        }
        client.stopMicrophone(8000, 4)
        controller.destroy()

        // Four 16-bit samples, little-endian.
        assertArrayEquals(byteArrayOf(1, 0, 2, 0, 3, 0, 4, 0), frame.await())
    }

    @Test
    fun withoutTheMicrophonePermissionTheRequesterAsksForIt() {
        Robolectric.buildService(MicrophoneService::class.java).create()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PermissionRequesterActivity::class.java.name, started.component!!.className)

        val activity = Robolectric.buildActivity(PermissionRequesterActivity::class.java, started).create().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(activity.isFinishing)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertTrue(activity.isFinishing)
    }
}
