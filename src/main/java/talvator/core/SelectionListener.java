package talvator.core;

import java.util.List;

/**
 * Callback used to handle list item selection.
 * */
public interface SelectionListener {
    /**
     * Receives the nodes chosen; onItemsDeselected receives the ones removed.
     */
    void onItemsSelected(List<LabelRenderer> nodes);
    void onItemsDeselected(List<LabelRenderer> nodes);
    void onCancel();
}
