/*
 * Pairs a media URI and display name with an ImageLoader that does all the bitmap loading.
 * Equality and hashing use only the URI and name, so instances with different loaders compare
 * equal. A null URI is allowed: thumbnail and preview then return empty without calling the
 * loader, and the file name is an empty string.
 */
package talvator.core;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.Optional;

/**
 * Represents a media file, such as an image.
 */
public class MediaFile {

    private final Uri uri;

    private final String name;

    private final ImageLoader bitmapLoader;

    public MediaFile(Uri uri, String name, ImageLoader imageLoader) {
        this.uri = uri;
        this.name = name;
        this.bitmapLoader = imageLoader;
    }

    public Optional<Bitmap> getThumbnail() {
        // Loads the full bitmap only to read its size, then asks for a second, scaled load 480
        // pixels wide with the height kept in proportion. For example, 1920x1080 gives a scale of
        // 4 and a height of 270.
        if (this.uri == null) return Optional.empty();
        final Optional<Bitmap> nullableBitmap = loadBitmap();
        if (nullableBitmap.isPresent()) {
            int resizeWidth = 480;
            int bitmapWidth = nullableBitmap.get().getWidth();
            int bitmapHeight = nullableBitmap.get().getHeight();
            double scaleFactor = bitmapWidth / ((double) resizeWidth);
            double resizeHeight = bitmapHeight / scaleFactor;
            return bitmapLoader.loadScaledBitmap(uri, resizeWidth, (int) Math.round(resizeHeight));
        } else {
            return Optional.empty();
        }
    }

    public String getFileName() {
        // This comes from the URI's last path segment, not from the stored name.
        return this.uri == null ? "" : this.uri.getLastPathSegment();
    }

    public Optional<Bitmap> loadBitmap() {
        // Unlike getThumbnail and loadPreview, this passes a null URI straight to the loader.
        return bitmapLoader.loadBitmap(uri);
    }

    public String getName() {
        return name;
    }

    public Optional<Bitmap> loadPreview() {
        if (uri == null) {
            return Optional.empty();
        }
        return bitmapLoader.loadPreview(uri);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MediaFile mediaFile = (MediaFile) o;
        return Objects.equals(uri, mediaFile.uri) && Objects.equals(name, mediaFile.name);
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, name);
    }

    @Override
    public @NonNull String toString() {
        return "MediaFile{" +
                "uri=" + uri +
                ", name='" + name + '\'' +
                '}';
    }
}
