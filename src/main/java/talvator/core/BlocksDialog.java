/*
 * Shows a centred dialog whose content is a recycler view driven by a ButtonGridAdapter built over
 * a SelectionViewModel. show stores the context and model, builds the content and then resizes the
 * window. dismiss is reached directly or through a cancel of the window; it closes the window,
 * releases and detaches the adapter, drops the model and runs every registered cancel listener
 * before forgetting them. Listeners added before a show are therefore used up by that show's
 * dismiss, and the instance can be shown again afterwards.
 */
package talvator.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// Dialog that lists blocks in a recycler view.
public class BlocksDialog {
  private static final double WIDTH_FRACTION = 0.9;
  /**
   * Entries stay until the next effective dismiss, which runs each one and then empties the list.
   */
  private final List<DialogInterface.OnCancelListener> cancelListeners = new ArrayList<>();

  private Context context;
  private SelectionViewModel blocks;
  private AlertDialog dialog;

  private View createContentView() {
    TileDialogBinding binding = TileDialogBinding.inflate(LayoutInflater.from(context));
    // The adapter is not kept in a field; dismiss later fetches it from the recycler view and
    // fails with a NullPointerException if no adapter is set there.
    new ButtonGridAdapter(context, blocks, binding.recyclerView, this);
    return binding.getRoot();
  }

  /**
   * Uses the map view's context for the window, not the context passed to show.
   */
  private Context getDialogContext() {
    return MapView.getMapView().getContext();
  }

  private int getDialogWidth() {
    // The map view's display sets the width; on a 1080-pixel-wide screen the window is (int)(1080
    // * 0.9) = 972 pixels wide.
    return (int) (MapView.getMapView().getContext().getResources().getDisplayMetrics().widthPixels * WIDTH_FRACTION);
  }

  private void notifyCancelListener(DialogInterface.OnCancelListener listener) {
    // Hands listeners the dialog field, so dismiss must run its listener loop before it clears
    // that field.
    listener.onCancel(dialog);
  }

  /**
   * Sends a cancel of the window through the same teardown as an explicit dismiss.
   */
  private void onDialogCancel(DialogInterface dialog) {
    dismiss();
  }

  public void addCancelListener(DialogInterface.OnCancelListener listener) {
    cancelListeners.add(listener);
  }

  /**
   * Calling this before show does nothing. Otherwise the adapter is released before it is
   * detached, then listeners run.
   */
  public void dismiss() {
    if (dialog != null) {
      dialog.dismiss();

      AtakRecyclerView recyclerView = (AtakRecyclerView) dialog.findViewById(com.galdetix.android.gbr.facade.R.id.rvBlocks);
      ButtonGridAdapter adapter = (ButtonGridAdapter) Objects.requireNonNull(recyclerView.getAdapter());
      adapter.release();

      ((AtakRecyclerView) dialog.findViewById(com.galdetix.android.gbr.facade.R.id.rvBlocks)).setAdapter(null);
      blocks = null;
      // The dialog field is still set at this point, so each listener receives the dialog that is
      // closing.
      cancelListeners.forEach(this::notifyCancelListener);
      cancelListeners.clear();
      dialog = null;
    }
  }

  /**
   * The context argument is used only to inflate the content and build the adapter; the window
   * itself uses the map view's context.
   */
  public void show(Context context, SelectionViewModel blocks) {
    this.context = context;
    this.blocks = blocks;

    dialog = new AlertDialog.Builder(getDialogContext())
        .setView(createContentView())
        .setOnCancelListener(this::onDialogCancel)
        .show();

    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    // Copying the current attributes keeps every other window setting, so only gravity, width and
    // height change.
    layoutParams.copyFrom(dialog.getWindow().getAttributes());
    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    layoutParams.width = getDialogWidth();
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    dialog.getWindow().setAttributes(layoutParams);
  }
}
