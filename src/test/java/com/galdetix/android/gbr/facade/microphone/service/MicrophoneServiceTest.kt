package com.galdetix.android.gbr.facade.microphone.service

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import com.galdetix.android.gbr.facade.permissions.PermissionRequesterActivity
import java.lang.reflect.Proxy
import kotlinx.coroutines.Deferred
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
import org.robolectric.android.controller.ServiceController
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

    /** A created service whose recorder reads the samples 1, 2, 3, ..., and a client binding to it, not yet connected. */
    private fun recordingServiceAndClient(): Pair<ServiceController<MicrophoneService>, MicrophoneServiceClient> {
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
        return controller to MicrophoneServiceClient(HostContext.of(app), PluginContext.of(app), logger)
    }

    /** Idles the main looper until the frame arrives, for at most five seconds. */
    private fun idleUntilDone(frame: Deferred<ByteArray>) {
        val deadline = System.currentTimeMillis() + 5000
        while (!frame.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(app.mainLooper).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun framesReachTheBoundClient() = runBlocking {
        val (controller, client) = recordingServiceAndClient()
        shadowOf(app.mainLooper).idle()

        val frame = async(Dispatchers.IO) { client.startMicrophone(8000, 4).first() }
        idleUntilDone(frame)
        client.stopMicrophone(8000, 4)
        controller.destroy()

        // Four 16-bit samples, little-endian.
        assertArrayEquals(byteArrayOf(1, 0, 2, 0, 3, 0, 4, 0), frame.await())
    }

    @Test
    fun aStartBeforeTheServiceConnectsIsSentOnceItConnects() = runBlocking {
        val (controller, client) = recordingServiceAndClient()
        // The bind connects only when the main looper runs, so this start comes first.
        val audio = client.startMicrophone(8000, 4)

        val frame = async(Dispatchers.IO) { audio.first() }
        idleUntilDone(frame)
        controller.destroy()

        assertTrue(frame.isCompleted)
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
