package talvator.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

import atak.core.aqp
import atak.core.aqq

import com.galdetix.android.gbr.facade.microphone.service.MicrophoneService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow

class MicrophoneServiceClient @MemberMarker constructor(

    @aqp
    private val atakContext: HostContext,

    @aqp
    private val pluginContext: PluginContext,

    @aqp
    private val logger: Logger2

) {

    /**
     * The [Messenger] received from the [MicrophoneService]
     */
    @aqq
    private var remoteMessenger: Messenger? = null

    /**
     * Start requests made while no service was connected, sent once it connects
     */
    private val pendingStarts = mutableListOf<Message>()

    /**
     * The [Messenger] containing the [IncomingHandler] that can receive audio data from the
     * [MicrophoneService]
     */
    private val replyMessenger: Messenger =
        Messenger(IncomingHandler(this))

    /**
     * Observers of microphone errors
     */
    private val errorListeners = mutableListOf<(error: MicrophoneError) -> Unit>()

    /**
     * Publishes voice data to their correct streams based on sample rate and frame size
     */
    private val audioFlowHub : VoiceStreamManager =
        VoiceStreamManager()


    init {

        try {

            bindService()

        } catch (ex: Exception) {

            logger.logWarningThrowable(TAG, "Failed to bind to microphone service.", ex)

            // Rethrown after logging, so a failed bind makes construction fail instead of leaving
            // a client with no service.
            throw ex
        }
    }

    /**
     * Returns the audio flow for a given sample rate and frame size
     * @param sampleRate Desired sample rate in Hz
     * @param frameSize Desired frame size in samples
     */
    @aqp
    fun getAudioFlow(
        sampleRate: Int,
        frameSize: Int,

    ): SharedFlow<ByteArray> {

        // Subscribes without sending a start request. Data arrives only while some caller has
        // started the microphone for the same rate and size pair.
        val hash: Int =
            PairHashes.pairHash(sampleRate, frameSize)

        return audioFlowHub.subscribe(hash)
    }

    /**
     * Turns off the microphone
     * @param sampleRate Desired sample rate in Hz
     * @param frameSize Desired frame size in samples
     */
    fun stopMicrophone(
        sampleRate: Int,
        frameSize: Int
    ) {

        try {

            val micOffMessage: Message =
                Message.obtain(
                    null,
                    MessengerCommand.STOP_MICROPHONE.ordinal)

            // The bundle keys must match the ones the service reads, and the ones read back in
            // IncomingHandler for DATA messages.
            micOffMessage.obj =
                Bundle().also { data ->

                    data.putInt(MicrophoneService.SAMPLE_RATE_KEY, sampleRate)
                    data.putInt(MicrophoneService.FRAME_SIZE_KEY, frameSize)
                }

            // Before the service connects, or after it disconnects, remoteMessenger is null and
            // the stop request takes back one pending start of the same pair, if any.
            remoteMessenger?.send(micOffMessage) ?: pendingStarts.firstOrNull {
                (it.obj as Bundle).getInt(MicrophoneService.SAMPLE_RATE_KEY) == sampleRate &&
                    (it.obj as Bundle).getInt(MicrophoneService.FRAME_SIZE_KEY) == frameSize
            }?.let(pendingStarts::remove)

        } catch (ex: Exception) {

            // A failed send is only logged at verbose level, so callers get no sign that the
            // microphone may still be running.
            logger.logVerbose(TAG, "Unable to send micOff message to MicrophoneService")
        }
    }

    /**
     * Turns on the microphone and allows observers to receive the audio data in the form of a byte array
     * @param sampleRate Desired sample rate in Hz
     * @param frameSize Desired frame size in samples
     */
    @aqp
    fun startMicrophone(
        sampleRate: Int,
        frameSize: Int
    ): SharedFlow<ByteArray> {

        try {

            val micOnMessage: Message =
                Message.obtain(
                    null,
                    MessengerCommand.START_MICROPHONE.ordinal)

            micOnMessage.obj = Bundle().also { data ->

                data.putInt(MicrophoneService.SAMPLE_RATE_KEY, sampleRate)
                data.putInt(MicrophoneService.FRAME_SIZE_KEY, frameSize)
            }

            // While no service is connected the start request is kept, and sent once it connects,
            // after the reply messenger.
            remoteMessenger?.send(micOnMessage) ?: pendingStarts.add(micOnMessage)

        } catch (ex: Exception) {

            logger.logVerbose(TAG, "Unable to send micOn message to MicrophoneService")
        }

        // key the audio flow by the sample rate and frame size pair
        val sessionHash = PairHashes.pairHash(sampleRate, frameSize)

        return audioFlowHub.subscribe(sessionHash)
    }

    fun addErrorListener(
        @aqp
        errorListener: (error: MicrophoneError) -> Unit
    ) {

        errorListeners.add(errorListener)
    }

    fun removeErrorListener(
        @aqp
        errorListener: (error: MicrophoneError) -> Unit
    ) {

        errorListeners.remove(errorListener)
    }

    /**
     * Initializes connection with the [MicrophoneService] and passes a remote [Messenger] instance to it
     */
    private fun bindService() {

        val serviceClass =
            MicrophoneService::class.java

        val componentName: ComponentName =
            ComponentName(pluginContext.context, serviceClass)

        val serviceIntent: Intent =
            Intent().apply {

                component = componentName
            }

        // Binds through the host context to a service in the plugin package. BIND_AUTO_CREATE
        // starts the service if it is not already running.
        atakContext.bindService(
            serviceIntent,
            object : ServiceConnection {

                override fun onServiceConnected(name: ComponentName, service: IBinder) {

                    val messenger =
                        Messenger(service)

                    remoteMessenger =
                        messenger

                    try {

                        val msg: Message =
                            Message.obtain(null, MessengerCommand.SEND_MESSENGER.ordinal)

                        // replyTo gives the service the messenger it uses to send audio data and
                        // failures back to IncomingHandler.
                        msg.replyTo =
                            replyMessenger

                        messenger.send(msg)

                        pendingStarts.forEach(messenger::send)
                        pendingStarts.clear()

                    } catch (ex: RemoteException) {

                        logger.logVerbose(TAG, "Unable to send messenger message to microphone service")
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {

                    remoteMessenger =
                        null
                }
            },

            Context.BIND_AUTO_CREATE)
    }

    companion object {

        private val TAG: String = MicrophoneServiceClient::class.java.simpleName

        class IncomingHandler(
            @aqp
            private val client: MicrophoneServiceClient
        ): Handler() {

            override fun handleMessage(
                @aqp
                message: Message
            ) {

                // The `what` code is used as an index into FailureType, so the service must send
                // ordinals in the same enum order. A code outside that range throws here.
                val messageType =
                    FailureType.values()[message.what]

                when(messageType) {

                    FailureType.DATA -> {

                        val dataBundle =
                            message.obj as Bundle

                        val rate =
                            dataBundle.getInt(MicrophoneService.SAMPLE_RATE_KEY)

                        val size =
                            dataBundle.getInt(MicrophoneService.FRAME_SIZE_KEY)

                        val session =
                            PairHashes.pairHash(rate, size)

                        // A DATA message without a byte array is ignored. Publishing is launched
                        // on the main dispatcher, not run inline on the handler thread.
                        dataBundle.getByteArray(MicrophoneService.DATA_KEY)?.let { dataBytes ->

                            CoroutineScope(Dispatchers.Main).launch {

                                client.audioFlowHub.publish(session, dataBytes)
                            }
                        }
                    }

                    FailureType.MISSING_AUDIO_RECORD_PERMISSION -> {

                        for (errorListener in client.errorListeners) {

                            errorListener(MicrophoneError.MISSING_AUDIO_RECORD_PERMISSION)
                        }
                    }
                }
            }
        }
    }
}
