/*
 * Sets the layout of an attached RecyclerView and forwards media-file selections to a single
 * listener. attachRecyclerView must be called before either layout setter, because both use the
 * stored view; attaching also applies a two-column grid at once.
 */
package talvator.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerLayoutHelper {
    private final HostContext contextProvider;
    private RecyclerView recyclerView;
    private SelectionListener listener;

    public RecyclerLayoutHelper(HostContext context) {
        contextProvider = context;
    }

    private void applyDefaultGrid() {
        setGridColumns(2);
    }

    public void dispatchSelection(MediaFile file) {
        // Calls whichever listener setListener stored; with none set, this throws
        // NullPointerException.
        listener.onSelected(file);
    }

    public void setGridColumns(int columns) {
        // Each call installs a new layout manager built with the host's current context.
        recyclerView.setLayoutManager(new GridLayoutManager(contextProvider.getContext(), columns));
    }

    public void setLinearLayout() {
        recyclerView.setLayoutManager(new LinearLayoutManager(contextProvider.getContext()));
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.applyDefaultGrid();
    }

    public interface SelectionListener {
        void onSelected(MediaFile mediaFile);
    }
}
