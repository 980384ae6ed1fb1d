/*
 * Implements Logger2 by forwarding each call to the Log method for the level in its name. Tag,
 * message and throwable pass through unchanged, and the int that Log returns is returned as is;
 * the class holds no state.
 */
package talvator.core;

import com.galdetix.coremap.log.Log;

public class AtakLogger implements Logger2 {
    @Override
    public int logVerbose(String tag, String message) {
        return Log.v(tag, message);
    }

    @Override
    public int logInfo(String tag, String message) {
        return Log.i(tag, message);
    }

    @Override
    public int logWarning(String tag, String message) {
        return Log.w(tag, message);
    }

    @Override
    public int logDebug(String tag, String message) {
        return Log.d(tag, message);
    }

    @Override
    public int logError(String tag, String message) {
        return Log.e(tag, message);
    }

    @Override
    public int logVerboseThrowable(String tag, String message, Throwable tr) {
        return Log.v(tag, message, tr);
    }

    /**
     * This is the only method with no message text: it logs just the throwable, and at warning
     * level through Log.w rather than error level.
     */
    @Override
    public int logThrowable(String tag, Throwable tr) {
        return Log.w(tag, tr);
    }

    @Override
    public int logInfoThrowable(String tag, String message, Throwable tr) {
        return Log.i(tag, message, tr);
    }

    @Override
    public int logErrorThrowable(String tag, String message, Throwable tr) {
        return Log.e(tag, message, tr);
    }

    @Override
    public int logWarningThrowable(String tag, String message, Throwable tr) {
        return Log.w(tag, message, tr);
    }

    @Override
    public int logDebugThrowable(String tag, String message, Throwable tr) {
        return Log.d(tag, message, tr);
    }
}
