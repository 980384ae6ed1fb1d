/*
 * Captures map imagery over a geographic box and passes the finished bitmap to a listener.
 * capture() must run first. It overwrites the capture preferences, stores the listener and export
 * format, creates the tile capture, and starts a task that is given this controller. When a() is
 * called back, work moves onto the injected dispatcher. There the capture is disposed, a
 * field-of-view overlay and a half-circle arc path are built, the tiled canvas draws the overlay,
 * and its final bitmap goes to the listener. cancel() stops the last task started, if any.
 */
package talvator.core

import android.graphics.Path

import androidx.annotation.VisibleForTesting

import atak.core.rn
import atak.core.rp
import atak.core.rt
import atak.core.ru

import com.galdetix.android.maps.am
import com.galdetix.android.maps.bd
import com.galdetix.coremap.filesystem.FileSystemUtils
import com.galdetix.coremap.log.Log
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint

import java.io.File

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageCaptureController(private val pluginMapView: MapViewFacade,
                             private val capturePrefs: CapturePreferences,
                             private val tileCaptureFactory: TileCaptureFactory,
                             private val fileUtils: FileUtil,
                             private val fov: bd,
                             private val taskListener: ru.b?,
                             private val dispatcher: CoroutineDispatcher,
                             private val mapItems: List<am>)
    : ru.a {
    /**
     * Holds the most recent task so cancel() can reach it. It stays null until a capture has
     * started.
     */
    private var captureTask: ru? = null
    private var captureListener: BitmapListener? = null
    /**
     * Set only by capture(). If a() or createExporter() reads it before that, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var exportType: ExportFormat

    override fun a(tileCapture: rn,
                   tileCaptureParams: rt,
                   file: File?) {
        CoroutineScope(dispatcher).launch {
            tileCapture.dispose()

            // A missing file is only logged. Processing continues, and the exporter still receives
            // the same file value.
            if (!fileUtils.isRegularFile(file))
                Log.e(TAG, "Failed to capture imagery to file: $file")

            val postDraw = createPostDraw(tileCapture, tileCaptureParams)
            // The arc starts at fov.b() minus 90 minus half of fov.c(). For example, 30 and 60
            // give 30 - 90 - 30 = -90.
            val ang = fov.b() - 90 - (fov.c() / 2.0F)
            val tiledCanvas = createExporter(file, tileCapture.c(), tileCapture.d(), postDraw, ang)

            tiledCanvas.a(postDraw)
            // The listener is copied to a local, so the null check and the call use the same
            // listener.
            val l = captureListener
            if (l != null) {
                l.onBitmapReady(tiledCanvas.finalBitmap, postDraw, exportType)
            }
        }
    }

    private fun buildTileParams(bounds: GeoBounds?): rt {
        val params = rt()

        params.i = FileSystemUtils.getItem("tmp")
        // The corners run clockwise from north-west. bounds must not be null, or the !! throws.
        params.a = arrayOf(
            GeoPoint(bounds!!.north, bounds.west),  // NW
            GeoPoint(bounds!!.north, bounds.east),  // NE
            GeoPoint(bounds!!.south, bounds.east),  // SE
            GeoPoint(bounds!!.south, bounds.west) // SW
        )
        params.d = pluginMapView.mapView.mapResolution
        params.b = true
        params.f = true
        params.e = 4

        return params
    }

    private fun applyDefaults() {
        // Overrides the image capture preferences with fixed values
        capturePrefs.putInt("img_cap_font_size", 10)
        capturePrefs.putInt("img_cap_label_size", 10)
        capturePrefs.putInt("img_cap_icon_size", 24)
        capturePrefs.putInt("img_cap_line_weight", 3)
        capturePrefs.putString("img_cap_theme", "light")
        capturePrefs.putBoolean("img_cap_imagery", true)
    }

    fun cancel() {
        captureTask?.cancel(true)
    }

    @VisibleForTesting
    fun createTask(geoBounds: GeoBounds, tileCapture: rn): ru {
        return ru(tileCapture, buildTileParams(geoBounds), this)
    }

    fun createPostDraw(tileCapture: rn, tileCaptureParams: rt): FovLabelOverlay {
        return FovLabelOverlay(pluginMapView,
            tileCapture,
            tileCaptureParams,
            fov,
            mapItems)
    }

    fun createExporter(file: File?,
                       width: Int,
                       height: Int,
                       postDraw: FovLabelOverlay,
                       ang: Float): GdalTiledCanvas {
        // Half-circle arc of the field of view, starting at the given angle
        val renderer = FovOverlayRenderer()
        val rect = renderer.getLastRect(fov, postDraw)
        val myFOV: Path = Path()
        // Android's addArc sweeps 180 degrees clockwise from ang, with angles measured from the
        // positive x-axis.
        myFOV.addArc(rect, ang, 180.0F)
        var hidePath: Boolean
        val format = exportType
        // The path stays visible only for PDF exports. Every other format hides it.
        hidePath = format != ExportFormat.PDF
        return GdalTiledCanvas(file, width, height, myFOV, hidePath)
    }

    fun capture(geoBounds: GeoBounds,
                tileImageCaptured: BitmapListener,
                exportType: ExportFormat) {
        // The fixed preference values are written on every call, even when creating the tile
        // capture fails afterwards.
        applyDefaults()
        captureListener = tileImageCaptured
        this.exportType = exportType
        val tileCapture = tileCaptureFactory.create(geoBounds)
        // A null capture ends the call after logging. The new listener and format stay set, no
        // task starts, and captureTask still refers to any earlier task.
        if (tileCapture == null) {
            Log.e(TAG, "Failed to create tile capture instance!")
            return
        } else {
            val captureTask = createTask(geoBounds, tileCapture)
            captureTask.a(taskListener)
            // The task starts with an empty argument array.
            captureTask.execute(*arrayOfNulls<rp>(0))
            this.captureTask = captureTask
        }

    }

    companion object {
        private val TAG = ImageCaptureController::class.java.name
    }

}
