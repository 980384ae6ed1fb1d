/*
 * Wraps static calls for file URIs, access grants and intent setup in an instance. Each method
 * passes its arguments unchanged to an overload of an external helper and returns its result where
 * there is one.
 */
package talvator.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galdetix.android.util.t;

import java.io.File;

public class FileShareHelper {
    public Uri getFileUri(Context context, File file) {
        return t.a(context, file);
    }

    public void grantFileAccess(Context context, Intent intent, File file, String mimeType) {
        t.a(context, intent, file, mimeType);
    }

    public void prepareIntent(Intent intent) {
        t.a(intent);
    }
}
