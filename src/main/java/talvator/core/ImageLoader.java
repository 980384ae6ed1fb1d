package talvator.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Optional;

/**
 * Loads the bitmaps of a MediaFile from its uri; empty when the uri cannot be read.
 */
public interface ImageLoader {
    Optional<Bitmap> loadBitmap(Uri uri);

    Optional<Bitmap> loadScaledBitmap(Uri uri, int width, int height);

    Optional<Bitmap> loadPreview(Uri uri);
}
