/*
 * Single-method callback that is handed a received Android Uri.
 */
package talvator.core;

import android.net.Uri;

public interface UriCallback {
        public void onUriReceived(Uri uri);
    }
