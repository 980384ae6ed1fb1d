/*
 * Shows the view model's item list in a RecyclerView and records which items end up checked in a
 * separate selection list, which getItems returns. Both constructors attach a vertical
 * LinearLayoutManager and this adapter to the recycler view, wrap the view model's list for row
 * count and binding, and register a callback that reacts only to the externalButtons property by
 * posting notifyDataSetChanged. Binding a row derives its checked state from assignment,
 * optionally narrowed to the filter, and adds checked items to the selection. A user tick on an
 * item already in use goes through a confirmation dialog before the item is added.
 */
package talvator.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {
    
    /**
     * Selection list, in the order items were added; getItems returns this list itself, so callers
     * see later adds and removes.
     */
    private final List<ButtonItem> items;
    /**
     * Synchronized wrapper around the view model's list; it drives getItemCount and
     * onBindViewHolder, so rows follow whatever the view model puts in that list.
     */
    private final List<ButtonItem> visibleItems;
    private final Context context;

    /**
     * When non-null, bind checks items by isAssignedTo(filter) instead of isAssigned(); the
     * four-argument constructor leaves it null.
     */
    private String filter;
    public ButtonAdapter(ListViewModel viewModel, AtakRecyclerView recyclerView, PluginContext pluginContext, Context context) {
        this.context = context;

        recyclerView.setLayoutManager(new LinearLayoutManager(pluginContext.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
        this.items = new ArrayList<>();
        this.visibleItems = Collections.synchronizedList(viewModel.getItems());
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            private void refresh() {
                notifyDataSetChanged();
            }

            @Override            
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == TypeCodes.externalButtons) {
                	// View.post runs the refresh later on the UI thread instead of inside the
                	// property callback.
                	recyclerView.post(() -> refresh());
                }
            }
        });
    }

    /**
     * Same setup as the four-argument constructor, plus the filter that bind uses.
     */
    public ButtonAdapter(ListViewModel viewModel, AtakRecyclerView recyclerView, PluginContext pluginContext, Context context, String filter) {
        this.context = context;
        this.filter = filter;

        recyclerView.setLayoutManager(new LinearLayoutManager(pluginContext.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
        this.items = new ArrayList<>();
        this.visibleItems = Collections.synchronizedList(viewModel.getItems());
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            private void refresh() {
                notifyDataSetChanged();
            }

            @Override            
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (propertyId == TypeCodes.externalButtons) {
                    recyclerView.post(() -> refresh());
                }
            }
        });
    }

    class ButtonViewHolder extends RecyclerView.ViewHolder {
        private final BaseItemBinding binding;

        public ButtonViewHolder(BaseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Ticking an item that is in use opens the overwrite dialog: confirm adds it, cancel
         * unticks the box and adds nothing. Ticking a free item adds it at once; unticking removes
         * it.
         */
        private void updateItemState(boolean checked) {
            if (checked) {
                if (this.binding.getItem().isInUse()) {
                    showOverwriteDialog(
                            (dialog, which) -> this.onOverwriteConfirmed(dialog, which),
                            (dialog, which) -> this.onOverwriteCancelled(dialog, which)
                    );
                } else {
                    addToList(binding.getItem());
                }
            } else {
                removeFromList(binding.getItem());
            }
        }

        private void onCheckBoxClick(View view) {
            final boolean checked = ((CheckBox) view).isChecked();
            this.updateItemState(checked);
        }

        private void onOverwriteConfirmed(DialogInterface dialog, int which) {
            addToList(this.binding.getItem());
        }

        private void onOverwriteCancelled(DialogInterface dialog, int which) {
            binding.checkBox.setChecked(false);
        }

        /**
         * The checked state is first taken from isAssigned, then replaced by isAssignedTo(filter)
         * when a filter is set. Example: an item assigned elsewhere but not to the filter ends up
         * unchecked.
         */
        void bind(ButtonItem item) {
            item.setChecked(item.isAssigned());
            if (filter != null) {
                item.setChecked(item.isAssignedTo(filter));
            }

            // The contains check stops a row that is bound again, for example after scrolling
            // back, from adding a duplicate entry to the selection.
            if (item.isChecked() && !items.contains(item)) {
                addToList(item);
            }
            
            binding.setItem(item);
            
            // A click listener rather than a checked-change listener, so the setChecked call in
            // onOverwriteCancelled does not loop back into updateItemState.
            binding.checkBox.setOnClickListener(view -> onCheckBoxClick(view));
            
            // Applies the new item to the views immediately rather than at the next frame, so a
            // recycled row does not briefly show its previous item.
            binding.executePendingBindings();
        }
    }

    private void addToList(ButtonItem item) {
        this.items.add(item);
    }

    private void removeFromList(ButtonItem item) {
        // Removes the first equal entry; it does nothing if the item was never selected.
        this.items.remove(item);
    }

    private void showOverwriteDialog(DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        new AlertDialog.Builder(context)
            .setTitle("Button already in use")
            .setMessage("This external button is currently in use by another plugin, overwrite this?")
            .setPositiveButton(android.R.string.yes, positive)
            .setNegativeButton(android.R.string.no, negative)
            .show();
    }

    @Override
    public int getItemCount() {
        // The row count comes from the view model's list, not from the selection.
        return visibleItems.size();
    }

    public List<ButtonItem> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        // The position indexes the view model's list; the selected state is applied inside bind.
        holder.bind(Collections.synchronizedList(this.visibleItems).get(position));
    }

    @NonNull
    @Override
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseItemBinding binding = BaseItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ButtonViewHolder(binding);
    }
}
