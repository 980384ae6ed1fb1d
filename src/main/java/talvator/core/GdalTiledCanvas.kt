/*
 * Opens a GDAL raster for update and walks it tile by tile. Each tile is read into one shared
 * direct buffer and wrapped as a bitmap. The callback then draws onto that bitmap through this
 * canvas, shifted so that it uses whole-image coordinates, and the buffer is written back to the
 * same place. After all tiles, a thumbnail is drawn on once more, optionally masked by path, and
 * kept in finalBitmap. The dataset and buffer are released in a finally block.
 */
package talvator.core

import android.graphics.Bitmap
import android.graphics.Path
import com.galdetix.android.imagecapture.j
import com.galdetix.coremap.log.Log
import com.galdetix.lang.Unsafe
import com.galdetix.map.gdal.GdalLibrary
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min
import org.gdal.gdal.Dataset
import org.gdal.gdalconst.gdalconst
import org.gdal.gdalconst.gdalconstConstants

/**
 * A canvas that writes its tiles back into a GDAL raster and keeps a thumbnail of the result.
 */
@Description(value = "Calls to static methods within [GdalLibrary] and [Unsafe] classes, as well as GDAL \n" +
        "    |logic to perform raster manipulation")
class GdalTiledCanvas(
        file: File?,
        imageWidth: Int,
        imageHeight: Int,
        val path: Path,
        private val thumbnail: Boolean,
) : j(file, imageWidth, imageHeight) {
    /**
     * Assigned only after a successful a(callback, listener); reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var finalBitmap: Bitmap
        private set

    /**
     * The caller owns the buffer and dataset, and the same buffer is reused for every tile's read
     * and write.
     */
    private fun writeTiles(
            buffer: ByteBuffer, dataset: Dataset, callback: com.galdetix.android.imagecapture.c,
            listener: j.a?, totalTiles: Int) {
        var tileProgress = 0

        // Rows advance by e up to c, and columns advance by d up to b; the last row and column may
        // be narrower.
        for (sourceY in 0..<this.c step this.e) {
            for (sourceX in 0..<this.b step this.d) {
                // figure out the clip bounds
                val chunkWidth: Int = min(
                        this.d.toDouble(),
                        (this.b - sourceX.toDouble())
                ).toInt()
                // With b = 1000 and d = 256, the columns start at 0, 256, 512 and 768, and the
                // last one is 1000 - 768 = 232 pixels wide.
                val chunkHeight: Int = min(
                        this.e.toDouble(),
                        (this.c - sourceY.toDouble())
                ).toInt()

                // Resets the position and limit before each read, so a tile never starts at
                // leftover offsets from the previous one.
                buffer.clear()

                // A null band list reads all bands, and band spacing 1 with pixel spacing f packs
                // them interleaved per pixel into the buffer.
                if (dataset.ReadRaster_Direct(
                                sourceX, sourceY,
                                chunkWidth, chunkHeight,
                                chunkWidth, chunkHeight,
                                gdalconstConstants.GDT_Byte,
                                buffer,
                                null,
                                this.f, (chunkWidth * this.f),
                                1
                        ) == gdalconst.CE_Failure
                ) {
                    // A failed read skips the tile entirely: nothing is drawn on it, written or
                    // counted.
                    Log.e("TiledCanvas", "Failed to read tile[$sourceX,$sourceY]")
                } else {
                    val tileBitmap: Bitmap = j.a(
                            buffer,
                            chunkWidth, chunkHeight,
                            this.f
                    )
                    super.setBitmap(tileBitmap)
                    // Shifting by the tile's origin lets the callback draw as if onto the full
                    // image, and only the part inside this tile lands in the bitmap.
                    super.translate(-sourceX.toFloat(), -sourceY.toFloat())
                    callback.a(this)

                    // translate back to the original position
                    super.translate(sourceX.toFloat(), sourceY.toFloat())

                    // The bitmap and buffer are passed to j.a before the write, and the write then
                    // stores whatever the buffer holds at 4 bytes per pixel.
                    j.a(tileBitmap, buffer, true)

                    if (dataset.WriteRaster_Direct(
                                    sourceX, sourceY,
                                    chunkWidth, chunkHeight,
                                    chunkWidth, chunkHeight,
                                    gdalconstConstants.GDT_Byte,
                                    buffer,
                                    null,
                                    4, (chunkWidth * 4),
                                    1
                            ) == gdalconst.CE_Failure
                    ) {
                        Log.e("TiledCanvas", "Failed to write tile[$sourceX,$sourceY]")
                    } else if (listener != null) {
                        // Only successful writes are counted, so after any failure the listener
                        // never sees tileProgress equal totalTiles.
                        listener.a(++tileProgress, totalTiles)
                    }
                }
            }
        }
    }

    override fun a(
            callback: com.galdetix.android.imagecapture.c?,
            listener: j.a?
    ): Boolean {

        // Returns false without touching the file when g is unset or there is no callback.
        if (!this.g || callback == null) return false

        if (this.h) Log.w(
                "TiledCanvas",
                "Running postDraw on an image that was already drawn to!"
        )

        var dataset: Dataset? = null
        var buffer: ByteBuffer? = null
        try {
            // The dataset is opened for update so that the tile writes go back into the same file.
            dataset = GdalLibrary.a(this.a, gdalconst.GA_Update)
            if (dataset == null) return false

            // Sized for the largest tile at 4 bytes per pixel; narrower edge tiles use a prefix of
            // it.
            buffer = Unsafe.a(
                    this.d * this.e * 4
            )

            val totalTiles: Int = e()
            writeTiles(
                    buffer, dataset, callback, listener, totalTiles
            )
            // Mask the thumbnail with the path if the flag is set
            val maskedThumbnail: Bitmap = if (thumbnail) {
                val overlayRenderer = FovOverlayRenderer()
                overlayRenderer.maskBitmap(
                        b(this.width, this.height),
                        path
                )
            } else {
                b(this.width, this.height)
            }

            super.setBitmap(maskedThumbnail)
            // The callback draws once more, this time on the thumbnail wrapped in a BitmapCanvas,
            // and not tile by tile.
            callback.a(BitmapCanvas(maskedThumbnail))
            finalBitmap = maskedThumbnail

            // finished, release buffer
            Unsafe.a(buffer)
            // Nulled after the explicit release so that the finally block does not release it a
            // second time.
            buffer = null
            this.h = true

            return true
        } finally {
            // Runs on every exit, including the early return and exceptions, and delete() closes
            // the native dataset.
            if (buffer != null) Unsafe.a(buffer)
            dataset?.delete()
        }
    }
}
