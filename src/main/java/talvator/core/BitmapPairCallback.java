/*
 * Callback receiving a bitmap paired with its list of label renderers.
 */
package talvator.core;

import android.graphics.Bitmap;

import java.util.List;

import kotlin.Pair;

interface BitmapPairCallback {
    void onResult(Pair<Bitmap, List<LabelRenderer>> pair);
}
