// Stand-in for the host app's logging class com.galdetix.coremap.log.Log.
package com.galdetix.coremap.log;

public final class Log {
    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
