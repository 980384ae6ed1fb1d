package talvator.core;

import android.view.MotionEvent;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EraseTool extends DrawToolBase {

    public EraseTool(PluginContext pluginContext) {
        super("Erase",
                pluginContext.getDrawable(ResourceIds.DrawableIds.ic_annotation_atak_delete, null, false),
                true,
                new ArrayList<>(Collections.singletonList("Click an annotation to erase it")));
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    /**
     * Each tap adds a new PointLabelRenderer at the tap point. Renderers that already exist are not
     * removed here.
     */
    @Override
    protected void onTap(Double x, Double y, DrawImageView dv, MotionEvent e, float scale) {
        LabelRenderer label = new PointLabelRenderer(this, x, y);
        addRenderer(label);
    }

    /**
     * Called when an erase is undone; only PointLabelRenderer erases are handled. Every item it erased is set back to visible; other
     * renderer types are ignored.
     */
    @Override
    public void onStateChanged(LabelRenderer label) {
        if (label instanceof PointLabelRenderer) {
            List<LabelRenderer> children = ((PointLabelRenderer) label).getChildren();
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setVisible(true);
            }
        }
    }
}
