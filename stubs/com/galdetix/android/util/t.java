// Stand-in for the host's file-sharing helper (com.galdetix.android.util.t): a file's uri and the read grant on an intent.
package com.galdetix.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class t {
    public static Uri a(Context context, File file) {
        return Uri.fromFile(file);
    }

    public static void a(Context context, Intent intent, File file, String mimeType) {
        intent.setDataAndType(a(context, file), mimeType);
        a(intent);
    }

    public static void a(Intent intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
