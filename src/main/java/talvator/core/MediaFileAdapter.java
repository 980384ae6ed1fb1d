/*
 * Shows a list of media files in a RecyclerView, one row per file. Each row is bound with an image
 * decoded from the file's content URI. The constructor hands the recycler view to the layout
 * helper, and every bind passes that helper to the row as its state. Images are decoded anew in
 * onBindViewHolder each time a row is bound. A file that cannot be opened gives a row with no
 * image, and setItems swaps the whole list and refreshes every row.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MediaFileAdapter extends RecyclerView.Adapter<MediaFileAdapter.ItemHolder> {
    private static final String TAG = "Ci";

    private final PluginContext pluginContext;
    private final RecyclerLayoutHelper layoutHelper;
    private final Logger2 logger;
    /**
     * Not final because setItems replaces it; the RecyclerView callbacks read it on the main
     * thread.
     */
    private List<MediaFile> items;

    public MediaFileAdapter(RecyclerLayoutHelper layoutHelper, RecyclerView recyclerView, List<MediaFile> items, PluginContext pluginContext, Logger2 logger) {
        this.layoutHelper = layoutHelper;
        this.items = items;
        this.pluginContext = pluginContext;
        this.logger = logger;
        attachTo(recyclerView);
    }

    private Drawable loadDrawable(MediaFile item) throws FileNotFoundException {
        // openInputStream throws FileNotFoundException when the URI cannot be opened, which
        // onBindViewHolder catches; it can also return null, hence the guarded close.
        InputStream stream = pluginContext.getContext().getContentResolver().openInputStream(item.getUri());
        try {
            // createFromStream returns null for data it cannot decode, so such a row also shows no
            // image.
            return Drawable.createFromStream(stream, item.getFileName());
        } finally {
            if (stream != null) {
                try {
                    // A failed close is ignored because the drawable has already been created.
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void attachTo(RecyclerView recyclerView) {
        layoutHelper.attachRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        try {
            // The drawable is loaded before bind is called, so a missing file skips this bind
            // entirely and the catch below binds instead.
            holder.bind(loadDrawable(items.get(position)), items.get(position), layoutHelper);
        } catch (FileNotFoundException ex) {
            // If the file is missing, the holder is bound without an image, so a recycled row
            // does not keep the image and data it showed before.
            logger.logWarningThrowable(TAG, "File not found: ", ex);
            holder.bind(null, items.get(position), layoutHelper);
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ImageItemBinding binding = ImageItemBinding.inflate(inflater, parent, false);
        return new ItemHolder(binding);
    }

    /**
     * On the main thread the list is replaced at once, and getItemCount sees it right away. From
     * any other thread the replacement and notifyDataSetChanged are posted to the main looper
     * together, so this method can be called from any thread.
     */
    public void setItems(List<MediaFile> items) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.items = items;
            notifyDataSetChanged();
            return;
        }
        // Posted updates run on the main thread in the order they were posted.
        new Handler(Looper.getMainLooper()).post(() -> {
            this.items = items;
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final ImageItemBinding binding;

        public ItemHolder(ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * executePendingBindings applies all three values now, so the row shows its new data
         * straight away rather than on a later frame.
         */
        void bind(Drawable icon, MediaFile mediaFile, RecyclerLayoutHelper state) {
            binding.setIcon(icon);
            binding.setItemData(mediaFile);
            binding.setState(state);
            binding.executePendingBindings();
        }
    }
}
