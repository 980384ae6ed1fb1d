/*
 * Shows a colour grid in an AlertDialog sized to 90% of the map view's display width and height,
 * with an ActionGridAdapter over the given view model. show must run first; dismiss then closes
 * the dialog, releases and detaches the adapter, drops the view model and calls every registered
 * cancel listener before clearing them. Cancelling the dialog and picking a colour both end in
 * dismiss.
 */
package talvator.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class ColourGridDialog implements ColourSelectionListener {
    private static final double WIDTH_SCALE = 0.9;
    private static final double HEIGHT_SCALE = 0.9;
    private Context context;
    private ColourGridViewModel viewModel;
    private AlertDialog dialog;
    /**
     * Listeners stay registered until a dismiss finds an open dialog; each is then called once and
     * the list is emptied.
     */
    private final List<DialogInterface.OnCancelListener> cancelListeners = new ArrayList<>();

    private View createView() {
        ColourGridDialogBinding binding = ColourGridDialogBinding.inflate(LayoutInflater.from(context));
        // The adapter is not kept in a field; dismiss reaches it again through the recycler view's
        // getAdapter.
        new ActionGridAdapter(context, viewModel, binding.recyclerView, this);
        return binding.getRoot();
    }

    private Context getMapContext() {
        return MapView.getMapView().getContext();
    }

    private int getDialogHeight() {
        // The cast truncates; a 1920-pixel-high display gives 1728.
        return (int) (getMapContext().getResources().getDisplayMetrics().heightPixels * HEIGHT_SCALE);
    }

    private int getDialogWidth() {
        return (int) (getMapContext().getResources().getDisplayMetrics().widthPixels * WIDTH_SCALE);
    }

    private void notifyCancelListener(DialogInterface.OnCancelListener listener) {
        // Every listener receives the same dialog, which is still set because dismiss clears it
        // only after notifying.
        listener.onCancel(dialog);
    }

    private void onCancel(DialogInterface dialogInterface) {
        dismiss();
    }

    public void addCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListeners.add(listener);
    }

    public void dismiss() {
        // A repeated call, or one made before show, finds null and does nothing.
        Dialog current = dialog;
        if (current != null) {
            current.dismiss();
            ((ActionGridAdapter)((AtakRecyclerView) dialog.findViewById(com.galdetix.android.gbr.facade.R.id.rvColourBlocks)).getAdapter()).release();
            ((AtakRecyclerView) dialog.findViewById(com.galdetix.android.gbr.facade.R.id.rvColourBlocks)).setAdapter(null);
            viewModel = null;
            // Listeners are called for any dismiss, whether it came from a cancel or from a picked
            // colour.
            cancelListeners.forEach(this::notifyCancelListener);
            cancelListeners.clear();
            dialog = null;
        }
    }

    /**
     * A picked colour closes the grid.
     */
    @Override
    public void onColourSelected() {
        dismiss();
    }

    public void show(Context context, ColourGridViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        // The builder uses the map view's context, while the grid content is inflated with the
        // context passed to show.
        dialog = new AlertDialog.Builder(getMapContext()).setView(createView()).setOnCancelListener(this::onCancel).show();
        // The size is applied after show, once the dialog has a window to lay out.
        dialog.getWindow().setLayout(getDialogWidth(), getDialogHeight());
    }
}
