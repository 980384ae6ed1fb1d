// Stand-in for the host's file opener (com.galdetix.android.util.ai): opens a file in a viewer app.
package com.galdetix.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ai {
    public static void b(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "application/pdf")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
