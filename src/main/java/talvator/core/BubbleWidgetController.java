package talvator.core;

import com.galdetix.android.widgets.TextWidget;

/**
 * Sets a bubble widget's texts, icon, visibility and child widgets.
 */
public interface BubbleWidgetController {
    void addWidget(TextWidget widget);

    void swapItems(MarkerColor first, MarkerColor second);

    void setLabel(String label);

    void setVisible(boolean visible);

    void setIcon(String icon);

    String getText();

    void setSubtitle(String subtitle);

    void setDescription(String description);

    void setItemText(int index, String text);

    void removeWidget(TextWidget widget);

    void clearWidgets();

    /**
     * Takes an int resource id, while setIcon takes a string.
     */
    void setIconRes(int iconRes);

    void setTag(String tag);
}
