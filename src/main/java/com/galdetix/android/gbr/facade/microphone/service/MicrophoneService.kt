/*
 * Bound service that records microphone audio for a client in another component and streams the
 * frames back over Messengers. onCreate moves the service to the foreground with a notification.
 * The client binds, sends SEND_MESSENGER with a replyTo Messenger, and then sends START_MICROPHONE
 * or STOP_MICROPHONE with a Bundle holding the sample rate and frame size. The SubscriptionManager
 * delivers recorded chunks to sendData, which wraps them in a Bundle and sends them to the stored
 * client Messenger. Audio can reach a client only after SEND_MESSENGER. Unbinding clears the
 * Messenger, and destruction releases all recorders.
 */
package com.galdetix.android.gbr.facade.microphone.service

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import talvator.core.AudioRecordFactory
import talvator.core.AudioRecorderFactory
import talvator.core.FailureType
import talvator.core.MessengerCommand
import talvator.core.SubscriptionManager
import com.galdetix.android.gbr.facade.permissions.PermissionRequesterActivity
import kotlinx.coroutines.Dispatchers

class MicrophoneService : Service() {
    /**
     * Holds only the latest replyTo Messenger, so one client at a time receives data and
     * permission failures.
     */
    private var clientMessenger: Messenger? = null

    /**
     * Its binder is returned from onBind, so clients send commands to ServiceHandler through it.
     */
    private val messenger = Messenger(ServiceHandler(this))

    /**
     * Recording runs on Dispatchers.IO and is keyed by the sample rate and frame size pair used to
     * subscribe and unsubscribe.
     */
    private val recorder = SubscriptionManager(AudioRecorderFactory(
        AudioRecordFactory(),
        Dispatchers.IO
    ))

    /**
     * Registers the low-importance channel before building the notification; repeating this with
     * the same id does not create a second channel.
     */
    private fun buildNotification(): Notification {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Microphone Service Channel",
            NotificationManager.IMPORTANCE_LOW
        )

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)

        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
        notificationBuilder.setContentTitle("TAK Microphone Service")
        notificationBuilder.setContentText("TAK is using your microphone")
        notificationBuilder.setSmallIcon(android.R.drawable.ic_btn_speak_now)

        return notificationBuilder.build()
    }

    private fun hasRecordAudioPermission(): Boolean = ContextCompat.checkSelfPermission(
        applicationContext,
        Manifest.permission.RECORD_AUDIO
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Launches PermissionRequesterActivity with RECORD_AUDIO in its extras. FLAG_ACTIVITY_NEW_TASK
     * is needed because a Service context has no task. The method does not wait for the result.
     */
    private fun requestRecordAudioPermission() {
        Log.d(TAG, "Requesting RECORD_AUDIO permission")

        val permissionRequesterIntent = Intent(applicationContext, PermissionRequesterActivity::class.java)
        permissionRequesterIntent.putStringArrayListExtra(PermissionRequesterActivity.EXTRA_PERMISSIONS, arrayListOf(Manifest.permission.RECORD_AUDIO))
        permissionRequesterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(permissionRequesterIntent)
    }

    /**
     * Runs for each recorded chunk. Chunks are dropped with a log line while no client Messenger
     * is stored.
     */
    private fun sendData(sampleRate: Int, frameSize: Int, data: ByteArray) {
        if (clientMessenger == null) {
            Log.d(TAG, "VoiceMessageSender is null, unable to send message")
            return
        }

        try {
            // The what value is the ordinal of FailureType.DATA; the client decodes it with that
            // enum.
            val message = Message.obtain(null, FailureType.DATA.ordinal)
            val bundle = Bundle()
            bundle.putInt(SAMPLE_RATE_KEY, sampleRate)
            bundle.putInt(FRAME_SIZE_KEY, frameSize)
            bundle.putByteArray(DATA_KEY, data)

            // A Bundle is Parcelable, so it can be the obj of a Message that crosses processes.
            message.obj = bundle

            clientMessenger?.send(message)
        } catch (e: RemoteException) {
            Log.w(TAG, "Unable to send message to client")
        }
    }

    /**
     * Sent with no payload; nothing is sent if no client Messenger is stored.
     */
    private fun sendMissingPermission() {
        val message = Message.obtain(null, FailureType.MISSING_AUDIO_RECORD_PERMISSION.ordinal)
        try {
            clientMessenger?.send(message)
        } catch (e: RemoteException) {
            Log.w(TAG, "Unable to send message to client")
        }
    }

    private fun moveToForeground() {
        Log.d(TAG, "Pushing MicrophoneService to the foreground")

        // A missing permission only starts the request, and the foreground call below goes ahead
        // without it.
        if (!hasRecordAudioPermission()) {
            requestRecordAudioPermission()
        }

        try {
            // Passes notification id 100 and a service type chosen by SDK level.
            talvator.bng.startForeground(
                this,
                100,
                buildNotification(),
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE
                } else {
                    0
                }
            )

            Log.d(TAG, "Successfully pushed MicrophoneService to the foreground")
        } catch (e: Exception) {
            Log.d(TAG, "Exception while moving MicrophoneService to the foreground: ${e.message}")
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        Log.d(TAG, "onBind")
        return messenger.binder
    }

    override fun onCreate() {
        Log.d(TAG, "Creating MicrophoneService")
        super.onCreate()
        moveToForeground()
    }

    /**
     * Releases every active recording before the service goes away.
     */
    override fun onDestroy() {
        Log.d(TAG, "Destroying MicrophoneService")
        recorder.releaseAll()
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(TAG, "onUnbind")
        // Drops the client so later audio chunks are discarded rather than sent to an unbound
        // client.
        clientMessenger = null

        return super.onUnbind(intent)
    }

    companion object {
        private val TAG = MicrophoneService::class.java.simpleName
        private const val CHANNEL_ID = "com.galdetix.android.gbr.vx.MicrophoneServiceChannelId"
        /**
         * These keys are shared with clients for both the command Bundles and the data Bundles.
         */
        const val SAMPLE_RATE_KEY = "MicrophoneSampleRate"
        const val FRAME_SIZE_KEY = "MicrophoneFrameSize"
        const val DATA_KEY = "MicrophoneData"

        /**
         * Runs on the Looper of the thread that creates the service, since the handler is built
         * without an explicit Looper.
         */
        class ServiceHandler(private val service: MicrophoneService) : Handler() {
            override fun handleMessage(msg: Message) {
                // msg.what is read as a MessengerCommand ordinal; a value outside the enum's range
                // throws.
                when (MessengerCommand.values()[msg.what]) {
                    MessengerCommand.START_MICROPHONE -> {
                        // Both start and stop report a missing permission to the client and return
                        // without touching the recorder.
                        if (!service.hasRecordAudioPermission()) {
                            service.sendMissingPermission()
                            return
                        }

                        // obj must be a Bundle; any other object makes the cast throw.
                        val bundle = msg.obj as Bundle
                        val sampleRate = bundle.getInt(SAMPLE_RATE_KEY)
                        val frameSize = bundle.getInt(FRAME_SIZE_KEY)

                        Log.d(TAG, "StartMic:\nSample Rate:$sampleRate\nFrame Size: $frameSize")
                        // The lambda sends each chunk back with the sample rate and size it was
                        // recorded at.
                        service.recorder.subscribe(sampleRate, frameSize) { sr, size, data -> service.sendData(sr, size, data) }
                    }
                    MessengerCommand.STOP_MICROPHONE -> {
                        if (!service.hasRecordAudioPermission()) {
                            service.sendMissingPermission()
                            return
                        }

                        val bundle = msg.obj as Bundle
                        val sampleRate = bundle.getInt(SAMPLE_RATE_KEY)
                        val frameSize = bundle.getInt(FRAME_SIZE_KEY)

                        Log.d(TAG, "StopMic:\nSample Rate:$sampleRate\nFrame Size: $frameSize")
                        // Stops only the subscription that matches this exact sample rate and
                        // frame size pair.
                        service.recorder.unsubscribe(sampleRate, frameSize)
                    }
                    MessengerCommand.SEND_MESSENGER -> {
                        // Must arrive before audio can be delivered; a message with no replyTo
                        // clears the client.
                        service.clientMessenger = msg.replyTo
                    }
                }
            }
        }
    }
}
