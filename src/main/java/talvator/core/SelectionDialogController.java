/*
 * Shows an alert dialog listing items from a ListViewModel and, on OK, reconciles the model with
 * the items the ButtonAdapter reports as selected. showDialog reconciles across all items with
 * save and delete. showNamedDialog scopes the adapter to one source uid, renames the selected
 * items for it and then notifies registered callbacks. Each dialog reloads the model first, and
 * Cancel just closes without changes.
 */
package talvator.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public class SelectionDialogController {

    /**
     * Called in insertion order. Duplicates are kept, so a callback added twice runs twice and
     * removeListener drops only one copy.
     */
    private final List<Callback> listeners = new ArrayList<>();
    private final ListViewModel selectionModel;
    private final PluginContext systemServices;

    public SelectionDialogController(ListViewModel selectionModel, PluginContext systemServices) {
        this.systemServices = systemServices;
        this.selectionModel = selectionModel;
        // Runs once at construction, before any dialog is shown.
        selectionModel.onSourceChanged();
    }

    private void onPositiveClicked(ButtonAdapter adapter, DialogInterface dialogInterface, int n) {
        applySelection(adapter.getItems());
    }

    private void onNamedPositiveClicked(ButtonAdapter adapter, String sourceUid, DialogInterface dialogInterface, int n) {
        applyNamedSelection(adapter.getItems(), sourceUid);
    }

    /**
     * For each model item: if selected, it is saved; if unselected and already saved, it is
     * deleted; otherwise it is left alone. For example, with items A (saved) and B and selection
     * {B}, B is saved and A deleted. No listeners are notified here.
     */
    private void applySelection(List<ButtonItem> selectedItems) {
        for (ButtonItem buttonItem : selectionModel.getItems()) {

            // update items already saved
            if (selectedItems.contains(buttonItem)) {
                selectionModel.saveItem(buttonItem);
                continue;
            }

            // delete existing saved items that are not selected
            if (!selectedItems.contains(buttonItem) && buttonItem.isSaved()) {
                selectionModel.deleteItem(buttonItem);
                continue;
            }

            // Discard other items that may be shown
        }
    }

    /**
     * Same walk scoped to sourceUid: selected items are renamed for that source, and unselected
     * ones saved for it are deleted. Items saved only for other sources stay. Listeners are called
     * once, after the loop.
     */
    private void applyNamedSelection(List<ButtonItem> selectedItems, String sourceUid) {
        for (ButtonItem buttonItem : selectionModel.getItems()) {

            // update items already saved
            if (selectedItems.contains(buttonItem)) {
                selectionModel.renameItem(buttonItem, sourceUid);
                continue;
            }

            // delete existing saved items that are not selected
            if (!selectedItems.contains(buttonItem) && buttonItem.isSavedFor(sourceUid)) {
                selectionModel.deleteItem(buttonItem);
                continue;
            }

            // Discard other items that may be shown
        }
        notifyListeners();
    }

    private void notifyListeners() {
        listeners.forEach(Callback::call);
    }

    public void addListener(Callback listener) {
        listeners.add(listener);
    }

    public void showDialog(Context context) {
        // Reloads before the adapter is built, so the adapter starts from freshly loaded items.
        selectionModel.reload();
        ExternalButtonSelectionDialogBinding view = ExternalButtonSelectionDialogBinding
                .inflate((LayoutInflater) systemServices.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE));
        view.setModel(selectionModel);

        ButtonAdapter adapter = new ButtonAdapter(selectionModel, view.recyclerView, systemServices, context);

        // The adapter's items at the moment OK is pressed become the selection; the null negative
        // listener only dismisses.
        new AlertDialog.Builder(context)
                .setView(view.getRoot())
                .setPositiveButton(android.R.string.ok, (dialogInterface, n) -> onPositiveClicked(adapter, dialogInterface, n))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Show the selection dialog for a single source
     * @param context context to show popup in
     * @param sourceUid uid of the source to show
     */
    public void showNamedDialog(Context context, String sourceUid) {
        selectionModel.reload();
        ExternalButtonSelectionDialogBinding view = ExternalButtonSelectionDialogBinding
                .inflate((LayoutInflater) systemServices.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE));
        view.setModel(selectionModel);

        // Passing sourceUid scopes the adapter to that single source.
        ButtonAdapter adapter = new ButtonAdapter(selectionModel, view.recyclerView, systemServices, context, sourceUid);

        new AlertDialog.Builder(context)
                .setView(view.getRoot())
                .setTitle(systemServices.getString(com.galdetix.android.gbr.facade.ResourceIds.StringIds.connected_ptt_buttons))
                .setPositiveButton(android.R.string.ok, (dialogInterface, n) -> onNamedPositiveClicked(adapter, sourceUid, dialogInterface, n))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void removeListener(Callback listener) {
        listeners.remove(listener);
    }
}
