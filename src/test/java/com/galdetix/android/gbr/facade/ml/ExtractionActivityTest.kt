package com.galdetix.android.gbr.facade.ml

import android.Manifest
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import talvator.bng.MlKitHelper

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExtractionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<Intent>()

    private fun extract(uri: String): List<Intent> {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val filter = IntentFilter("com.galdetix.android.gbr.facade.ml.processing.complete")
        filter.addAction("com.galdetix.android.gbr.facade.ml.processing.failed")
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
        }, filter, Context.RECEIVER_NOT_EXPORTED)
        val intent = Intent(app, ExtractionActivity::class.java).putExtra("uri", uri)
            .putExtra("enhanceFaces", true).putExtra("enhanceObjects", true)
        val activity = Robolectric.buildActivity(ExtractionActivity::class.java, intent).create().get()
        shadowOf(app.mainLooper).idle()
        assertEquals(true, activity.isFinishing)
        return received
    }

    @Test
    fun returnsTheDetectedFaceAndObjectBoxes() {
        // White ground, a skin-toned square (a face, and an object) and a blue square (an object).
        val bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        Canvas(bitmap).apply {
            drawRect(10f, 10f, 30f, 30f, Paint().apply { color = Color.rgb(224, 172, 105) })
            drawRect(40f, 5f, 55f, 20f, Paint().apply { color = Color.BLUE })
        }
        val file = File.createTempFile("scene", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

        val result = extract(Uri.fromFile(file).toString()).single()

        assertEquals("com.galdetix.android.gbr.facade.ml.processing.complete", result.action)
        val helper = MlKitHelper()
        val grow = { r: Rect -> MlKitHelper.expandRect(r.left, r.top, r.right, r.bottom) }
        assertEquals(listOf(Rect(-10, -10, 50, 50)), helper.getRectExtras("faceBoxes", result).map(grow))
        assertEquals(listOf(Rect(20, -15, 75, 40), Rect(-10, -10, 50, 50)), helper.getRectExtras("objectBoxes", result).map(grow))
    }

    @Test
    fun unreadableUriSendsTheFailureBroadcast() {
        val result = extract(Uri.fromFile(File("/nonexistent/scene.png")).toString()).single()

        assertEquals("com.galdetix.android.gbr.facade.ml.processing.failed", result.action)
    }

    @Test
    fun withoutMediaPermissionsItOpensAndAsksForThem() {
        val intent = Intent(app, ExtractionActivity::class.java).putExtra("uri", "file:///scene.png")
        val activity = Robolectric.buildActivity(ExtractionActivity::class.java, intent).create().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()

        assertEquals("Access to photos and videos", shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(app.mainLooper).idle()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
