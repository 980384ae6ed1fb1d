/*
 * Each request gets a random UUID ticket. The ticket keys a callback and a timeout timer in two
 * maps, both guarded by the callbacks monitor. It travels in the request broadcast and comes back
 * in the result broadcast this receiver listens for. Whichever of onReceive or the timer task
 * first removes the ticket's callback delivers the outcome, so each callback is called at most
 * once. Construction registers the receiver and this instance for disposal. dispose unregisters
 * the receiver, cancels the timers and drops pending callbacks without calling them.
 */
package com.galdetix.android.gbr.facade.image

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.VisibleForTesting
import talvator.core.BroadcastManager
import talvator.core.CompressionLevel
import talvator.core.DestroyableRegister
import talvator.core.Disposable
import talvator.core.Logger2
import talvator.core.MediaFile
import com.galdetix.android.ipc.AtakBroadcast
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * Requests compression of image files from an external component via [Intent] broadcasts and
 * reports each result to its [Callback].
 */
class ImageCompressor(
    private val intentBroadcaster: BroadcastManager,
    private val logger: Logger2,
    destroyableRegister: DestroyableRegister,
    private val helper: CompressorHelper = CompressorHelper()
) : BroadcastReceiver(),
    Disposable {

    private val logTag = ImageCompressor::class.java.simpleName

    /**
     * The map's monitor also guards timeouts, so every access to either map synchronizes on
     * callbacks.
     */
    val callbacks: MutableMap<UUID, Callback> = mutableMapOf()

    /**
     * An entry is added only after the request is broadcast and the timer is scheduled. The timer
     * task or onReceive removes it, and dispose clears it.
     */
    val timeouts: MutableMap<UUID, Timer> = mutableMapOf()


    init {
        val filter = helper.createIntentFilter()

        filter.a(
            COMPRESSION_RESULT,
            "Result of compression API, this will contain either: extra ticketID and extra fileUri or extra ticketID and extra error"
        )
        intentBroadcaster.registerSystemReceiver(this, filter)
        destroyableRegister.register(this)
    }

    override fun dispose() {
        intentBroadcaster.unregisterSystemReceiver(this)
        synchronized(callbacks) {
            callbacks.clear()
            // Cancelling stops timers that have not fired yet. A task that is already running
            // finds its callback gone and returns without calling it.
            timeouts.forEach { (_, timer) -> timer.cancel() }
            timeouts.clear()
        }
    }

    fun requestCompression(
        imageFile: MediaFile,
        compressionLevel: CompressionLevel,
        enhanceText: Boolean,
        enhanceFaces: Boolean,
        enhanceObjects: Boolean,
        callback: Callback
    ): UUID {
        val ticketId = helper.newTicketId()

        // The callback is stored before the broadcast, so a fast reply can already find it.
        synchronized(callbacks) { callbacks[ticketId] = callback }

        // Send a request for file compression with given args
        val intent = intentBroadcaster.getIntentFactory().intentForAction(COMPRESSION_REQUEST)
        intent.putExtra(IMAGE_URI, imageFile.uri)
        intent.putExtra(TICKET_ID, ticketId)
        // The level is sent as its toString text, not as an enum.
        intent.putExtra(COMPRESSION_PROFILE, compressionLevel.toString())
        intent.putExtra(ENHANCE_TEXT, enhanceText)
        intent.putExtra(ENHANCE_FACES, enhanceFaces)
        intent.putExtra(ENHANCE_OBJECTS, enhanceObjects)

        intentBroadcaster.sendSystemBroadcast(intent)

        // Timer kept under the ticket id; if it fires, the callback is told of the failure and removed
        val compressionTimeoutTimer = helper.createTimer()
        // The task fires once, after COMPRESSION_TIME_MS (30000 ms, i.e. 30 s).
        compressionTimeoutTimer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling its own Timer ends that timer's thread after this one-shot task.
                compressionTimeoutTimer.cancel()
                synchronized(callbacks) {
                    // If onReceive or dispose already removed the callback, the task returns
                    // without calling onFailure.
                    if (callbacks.remove(ticketId) == null) return
                    timeouts.remove(ticketId)
                }
                logger.logInfo(logTag, "Ticket $ticketId failed to compress: Timed out")
                callback.onFailure()
            }

        }, COMPRESSION_TIME_MS)

        synchronized(callbacks) { timeouts[ticketId] = compressionTimeoutTimer }
        return ticketId
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        logger.logDebug(logTag, "Received external image compression via API")
        if (intent == null) {
            return
        }

        if (!intent.hasExtra(TICKET_ID)) {
            return
        }

        // The TICKET_ID extra must hold a UUID, or this cast throws ClassCastException.
        val ticketId: UUID = intent.extras!![TICKET_ID] as UUID
        val callback = synchronized(callbacks) { callbacks.remove(ticketId) }
        // A reply that arrives after the timeout or after dispose ends here.
        if (callback == null) {
            logger.logInfo(
                logTag,
                "No callback for ticket $ticketId found - already timed out?"
            )
            return
        }

        try {
            // Removing and cancelling the timer keeps the timeout from firing. If no timer entry
            // exists, !! throws NullPointerException, which is caught below, logged, and ends the
            // method.
            synchronized(callbacks) { timeouts.remove(ticketId) }!!.cancel()
        } catch (_: NullPointerException) {
            logger.logInfo(
                logTag,
                "No timeout timer for ticket $ticketId found - already timed out?"
            )
            return
        }

        // FILE_URI is checked before ERROR, so a result that carries both counts as a success.
        if (intent.hasExtra(FILE_URI)) {
            logger.logDebug(logTag, "Ticket $ticketId successfully compressed")
            val fileUri = intent.extras!![FILE_URI] as Uri
            callback.onSuccess(fileUri)
        } else if (intent.hasExtra(ERROR)) {
            // If the ERROR extra holds null, toString yields the text "null".
            val error = intent.extras?.get(ERROR).toString()
            logger.logInfo(logTag, "Ticket $ticketId failed to compress: $error")
            callback.onFailure()
        }

    }

    // Creates the intent filter, timers and ticket ids used by the compressor
    open class CompressorHelper {
        fun createIntentFilter(): AtakBroadcast.DocumentedIntentFilter {
            return AtakBroadcast.DocumentedIntentFilter()
        }

        /**
         * Only createTimer is open, so a subclass can supply its own Timer instances.
         */
        open fun createTimer(): Timer {
            return Timer()
        }

        fun newTicketId(): UUID {
            return UUID.randomUUID()
        }
    }


    interface Callback {
        fun onSuccess(compressedFileUri: Uri)
        fun onFailure()
    }


    companion object {

        //result of compression: ticket id with either a file URI or an error
        private const val COMPRESSION_RESULT =
            "com.galdetix.android.gbr.imagecompression.external.result"


        //part of COMPRESSION_REQUEST: a UUID specific to this compression job
        private const val TICKET_ID = "ticketID"

        //receives compressed file URI
        private const val FILE_URI = "fileUri"

        //error message
        private const val ERROR = "error"


        private const val COMPRESSION_TIME_MS = 30000L


        private const val COMPRESSION_PROFILE = "compressionProfile"
        // Uri of the image to compress
        private const val IMAGE_URI = "imageUri"
        private const val ENHANCE_TEXT = "enhanceText"
        private const val ENHANCE_FACES = "enhanceFaces"
        private const val ENHANCE_OBJECTS = "enhanceObjects"

        // requesting a compressed file to be returned
        private const val COMPRESSION_REQUEST =
            "com.galdetix.android.gbr.imagecompression.external.request"

        @VisibleForTesting
        fun setUpForTesting() {
        }

        @VisibleForTesting
        fun resetForTesting() {
        }

    }

}
