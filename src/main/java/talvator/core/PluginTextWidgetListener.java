package talvator.core;

import atak.core.akm;

import com.galdetix.android.gbr.facade.ui.widgets.PluginTextWidget;
import com.galdetix.android.widgets.TextWidget;

public class PluginTextWidgetListener implements akm.i {
    private final PluginTextWidget widget;

    public PluginTextWidgetListener(PluginTextWidget widget) {
        this.widget = widget;
    }

    @Override
    public void a_(akm item) {
        // Only items of type TextWidget are passed on; any other akm is ignored. Each one is removed
        // first and then added back.
        if (item instanceof TextWidget) {
            final TextWidget widgetItem = (TextWidget) item;
            widget.removeWidget(widgetItem);
            widget.addWidget(widgetItem);
        }
    }
}
