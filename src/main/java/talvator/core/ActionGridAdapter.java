/*
 * Shows the items of a ColourGridViewModel as a grid of colour cards in a RecyclerView, and
 * attaches itself and a layout manager to that view when constructed. Each card is bound by an
 * ActionViewHolder, which paints a solid or striped background, selects the item on tap and opens
 * a details dialog on long press. A tap updates the view model first and then notifies the
 * ColourSelectionListener. release drops the model and the listener, and no binding or click may
 * run after that.
 */
package talvator.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.preference.AtakPreferenceFragment;

/**
 * An adapter class for managing a grid view.
 */
public class ActionGridAdapter extends RecyclerView.Adapter<ActionGridAdapter.ActionViewHolder> {
    private static final String ADDITIONAL_DETAILS_SUFFIX = " - additional details";
    private static final String CLOSE_LABEL = "Close";
    private static final int NO_FLAGS = 0;

    private ColourGridViewModel source;
    private ColourSelectionListener listener;

    public ActionGridAdapter(Context context, ColourGridViewModel source, AtakRecyclerView recyclerView,
            ColourSelectionListener listener) {
        this.source = source;
        this.listener = listener;
        // The adapter registers itself, so constructing it is enough to populate the grid.
        recyclerView.setAdapter(this);

        // Four columns when AtakPreferenceFragment.c for the map context equals NO_FLAGS (0),
        // otherwise two.
        if (AtakPreferenceFragment.c(getMapContext()) == NO_FLAGS) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }

    /**
     * Frees resources for the grid.
     */
    public void release() {
        // getItemCount, onBindViewHolder and the click handlers all read these fields, so none of
        // them may run after release.
        source = null;
        listener = null;
    }

    /**
     * Returns the number of items in the colour grid.
     *
     * @return the number of items in the colour grid
     */
    @Override
    public int getItemCount() {
        return source.getItems().size();
    }

    /**
     * Called by RecyclerView to display the data at the specified position.
     *
     * @param holder the view.
     * @param position the position within the grid.
     */
    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        // position must lie between 0 and getItemCount() - 1 of the same list.
        holder.bind(source.getItems().get(position));
    }

    /**
     * Creates a view for an item
     *
     * @param parent the parent container.
     * @param viewType the type of view to create.
     * @return The view holder.
     */
    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the item view itself.
        ColourBlockItemBinding binding = ColourBlockItemBinding.inflate(inflater, parent, false);

        return new ActionViewHolder(binding);
    }

    private Context getMapContext() {
        // The map view must already exist.
        return MapView.getMapView().getContext();
    }

    /**
     * View holder for an item in the grid.
     */
    class ActionViewHolder extends RecyclerView.ViewHolder {
        private final ColourBlockItemBinding binding;
        private Dialog dialog;
        /**
         * The item last passed to bind, which lets the delayed background task tell whether the
         * holder has since been rebound.
         */
        private ColorContrastModel boundItem;

        public ActionViewHolder(@NonNull ColourBlockItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ColorContrastModel item) {
            binding.setItem(item);
            boundItem = item;

            if (item.getOptionalColour() != null) {
                ActionViewHolder self = this;

                // The card's width is only known after layout, so the striped background is applied later.
                binding.cardView.post(new Runnable() {
                    public void run() {
                        // Holders are recycled, so if bind ran again with another item before this
                        // post executed, the stale stripes are skipped rather than painted over
                        // the new item's card.
                        if (self.boundItem == item) {
                            self.applyBackground(item);
                        }
                    }
                });
            } else {
                // With no second colour, a plain fill of the item's colour is set at once.
                ColorDrawable fillDrawable = new ColorDrawable(item.getColour());
                binding.cardView.setBackground(fillDrawable);
            }

            // The listeners are replaced on every bind, so they always capture the current item.
            binding.label.setOnClickListener(view -> onItemClick(item, view));
            binding.label.setOnLongClickListener(view -> onItemLongClick(item, view));
        }

        private boolean onItemLongClick(ColorContrastModel item, View view) {
            boolean result = false;

            // Only items with a label open the dialog, and returning false otherwise leaves the
            // long press unconsumed.
            if (item.hasLabel()) {
                ActionViewHolder self = this;

                // The dialog is kept in a field so the Close button can dismiss it, and a later
                // long press on this holder overwrites it.
                dialog = new AlertDialog.Builder(getMapContext(ActionGridAdapter.this))
                        .setTitle(item.getTitle() + ADDITIONAL_DETAILS_SUFFIX)
                        .setMessage(item.getLabel())
                        .setPositiveButton(CLOSE_LABEL, (i, j) -> self.dismissDialog(i, j))
                        .show();

                result = true;
            }

            return result;
        }

        private void dismissDialog(DialogInterface i, int j) {
            dialog.dismiss();
        }

        private void onItemClick(ColorContrastModel item, View view) {
            // Selection happens before the listener fires, so onColourSelected sees the updated
            // model.
            getSource(ActionGridAdapter.this).select(item);
            getListener(ActionGridAdapter.this).onColourSelected();
        }

        private void applyBackground(ColorContrastModel item) {
            // The stripes span the card's current width and combine the main and optional colours.
            Drawable stripedDrawable = StripedDrawables.createStripedDrawable(
                    binding.cardView.getWidth(),
                    item.getColour(),
                    item.getOptionalColour()
            );

            binding.cardView.setBackground(stripedDrawable);
        }
    }

    /**
     * These static accessors let the inner holder reach the adapter's private fields and map
     * context through ActionGridAdapter.this.
     */
    static ColourGridViewModel getSource(ActionGridAdapter adapter) {
        return adapter.source;
    }

    static ColourSelectionListener getListener(ActionGridAdapter adapter) {
        return adapter.listener;
    }

    static Context getMapContext(ActionGridAdapter adapter) {
        return adapter.getMapContext();
    }
}
