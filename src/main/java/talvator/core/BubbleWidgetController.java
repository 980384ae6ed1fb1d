/*
 * Contract for driving a bubble's on-screen widgets: adding, removing and clearing text widgets,
 * setting colours, label, icon, description and per-item text, toggling visibility, and managing
 * tagged reference listeners.
 */
package talvator.core;

import com.galdetix.android.widgets.TextWidget;

public interface BubbleWidgetController {
    void addWidget(TextWidget widget);

    void setColors(MarkerColor foreground, MarkerColor background);

    void setLabel(String label);

    void setVisible(boolean visible);

    void setIcon(String icon);

    String getText();

    /**
     * Pairs with removeReferenceListeners, which takes the same tag.
     */
    void addReferenceListeners(String tag);

    void setDescription(String description);

    void setItemText(int index, String text);

    void removeWidget(TextWidget widget);

    void clearWidgets();

    /**
     * Takes the root layout's int position, while setIcon takes a widget name.
     */
    void selectLayout(int position);

    void removeReferenceListeners(String tag);
}
