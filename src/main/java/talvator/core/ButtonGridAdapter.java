/*
 * Shows the items of a SelectionViewModel as tappable tiles in a RecyclerView grid. Tapping a tile
 * marks that item selected in the data source and dismisses the BlocksDialog. The constructor
 * attaches this adapter to the given recycler and picks the column count from a preference.
 * release() drops the adapter's references to the data source and the dialog, which the tile click
 * handler reads.
 */
package talvator.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.preference.AtakPreferenceFragment;
import com.galdetix.app.m;

import java.util.Collections;
import java.util.List;

public class ButtonGridAdapter extends RecyclerView.Adapter<ButtonGridAdapter.ButtonViewHolder> {

    private SelectionViewModel dataSource;

    private static final int DEFAULT_VALUE = 0;

    protected List<ListItemViewModel> items;

    private BlocksDialog actions;

    public ButtonGridAdapter(Context hostContext, SelectionViewModel dataSource, AtakRecyclerView recyclerView, BlocksDialog actions) {
        this.dataSource = dataSource;
        this.actions = actions;
        if (dataSource.getItems() != null) {
            // The list is wrapped only when it is non-null. Otherwise items stays null for the
            // adapter's lifetime.
            this.items = Collections.synchronizedList(dataSource.getItems());
        }

        recyclerView.setAdapter(this);

        // A preference value equal to DEFAULT_VALUE (0) gives four columns, and any other value
        // gives two. The preference is read with the map view's context, not hostContext.
        if (AtakPreferenceFragment.c(resolveContext()) == DEFAULT_VALUE) {
            recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 4));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(hostContext, 2));
        }
    }

    private Context resolveContext() {
        return MapView.getMapView().getContext();
    }

    public void release() {
        this.dataSource = null;
        this.actions = null;
    }

    @Override
    public int getItemCount() {
        // Zero when the source list was null at construction.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonViewHolder holder, int position) {
        ListItemViewModel currentItem = items.get(position);
        holder.bind(currentItem);
    }

    @Override
    @NonNull
    public ButtonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView attaches the holder's view itself.
        TileItemBinding binding = TileItemBinding.inflate(layoutInflater, parent, false);
        return new ButtonViewHolder(binding);
    }

        /**
         * Non-static inner class, so click handling reaches the adapter's current dataSource and
         * actions fields.
         */
        class ButtonViewHolder extends RecyclerView.ViewHolder {

        private final TileItemBinding binding;

        public ButtonViewHolder(TileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onItemClick(ListItemViewModel item, View ignored) {
            dataSource.setSelected(item, true);
            actions.dismiss();
        }

        void bind(ListItemViewModel item) {
            binding.setItem(item);
            // The background is set on every bind because holders are recycled across positions.
            binding.cardView.setBackground(resolveContext().getDrawable(m.h.new_dark_button_bg));

            // The listener is replaced on each bind so that it captures this item, not one from an
            // earlier binding of the same holder.
            binding.cardView.setOnClickListener(view -> onItemClick(item, view));
        }
    }
}
