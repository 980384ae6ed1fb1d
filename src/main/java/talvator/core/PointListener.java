package talvator.core;

import atak.core.akm;

import com.galdetix.android.gbr.facade.ui.widgets.PluginTextWidget;

/**
 * Shows or hides the plug-in's text widget with the host widget it stands beside.
 */
public class PointListener implements akm.e {
    private final PluginTextWidget widget;

    public PointListener(PluginTextWidget widget) {
        this.widget = widget;
    }

    @Override
    public void a(akm item, boolean visible) {
        widget.setVisible(visible);
    }
}
