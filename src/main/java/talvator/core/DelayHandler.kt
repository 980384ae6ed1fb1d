package talvator.core

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

/** Runs delayed actions on the main thread until cancelled. */
class DelayHandler {
    private val handler = Handler(Looper.getMainLooper())

    fun postDelayed(delay: Duration, action: () -> Unit) {
        handler.postDelayed(action, delay.inWholeMilliseconds)
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }
}
