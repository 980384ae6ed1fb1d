/*
 * A drawing tool labelled Undo with an undo icon. Starting it swaps in an empty, hidden renderer
 * and then refreshes, while taps, stopping and state changes are ignored.
 */
package talvator.core;

import android.view.MotionEvent;

import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

public class UndoAction extends DrawToolBase {

    public UndoAction(PluginContext pluginContext) {
        super("Undo",
                pluginContext.getDrawable(com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.ic_undo,
                        null,
                        false
                ),
                false,
                null
        );
    }

    @Override
    protected void onTap(Double x, Double y, DrawImageView imageView, MotionEvent motionEvent, float scale) {

    }

    @Override
    protected void onStop() {

    }

    @Override
    protected void onStart() {
        // The renderer is set before refresh(), so the refresh runs with the cleared state already
        // installed.
        setRenderer(new ClearedDrawState(this));
        refresh();
    }

    @Override
    public void onStateChanged(LabelRenderer newRenderer) {

    }
}
