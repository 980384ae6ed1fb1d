// Stand-in for the host's logger (com.galdetix.coremap.log.Log): passes on to android.util.Log.
package com.galdetix.coremap.log;

public final class Log {
    private Log() {
    }

    public static int v(String tag, String msg) { return android.util.Log.v(tag, msg); }
    public static int v(String tag, String msg, Throwable t) { return android.util.Log.v(tag, msg, t); }
    public static int d(String tag, String msg) { return android.util.Log.d(tag, msg); }
    public static int d(String tag, String msg, Throwable t) { return android.util.Log.d(tag, msg, t); }
    public static int i(String tag, String msg) { return android.util.Log.i(tag, msg); }
    public static int i(String tag, String msg, Throwable t) { return android.util.Log.i(tag, msg, t); }
    public static int w(String tag, String msg) { return android.util.Log.w(tag, msg); }
    public static int w(String tag, Throwable t) { return android.util.Log.w(tag, t); }
    public static int w(String tag, String msg, Throwable t) { return android.util.Log.w(tag, msg, t); }
    public static int e(String tag, String msg) { return android.util.Log.e(tag, msg); }
    public static int e(String tag, String msg, Throwable t) { return android.util.Log.e(tag, msg, t); }
}
