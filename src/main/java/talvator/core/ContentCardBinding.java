/*
 * Data binding for a card showing a ColorContrastModel: the label's text and colour, and the
 * visibility of the colour image. Setters and property-change callbacks set bits in dirtyFlags
 * under a lock. executeBindings takes those bits and refreshes only the views whose bits are set.
 * Bit 0x1 stands for the whole item, 0x2 for title, 0x4 for textColour, 0x8 for hasLabel and 0x10
 * for a full refresh.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ContentCardBinding extends ColourBlockItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;

    /**
     * Starting at -1 sets every bit; the constructor's invalidateAll then replaces this with 0x10.
     */
    private long dirtyFlags = -1;

    public ContentCardBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        // Maps three views from the root: index 0 is the card, 1 the label and 2 the image, as the
        // cast order below shows.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, includedLayouts, sparseIntArray));
    }

    private ContentCardBinding(DataBindingComponent component, View rootView, Object[] objects) {
        super(component, rootView, 1, (CardView) objects[0], (ImageView) objects[2], (TextView) objects[1]);
        cardView.setTag(null);
        colourImage.setTag(null);
        label.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable ColorContrastModel item) {
        // Registers the item as local field 0, so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            // 0x1 is part of every mask in executeBindings, so a new item refreshes all three
            // views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step, so a change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = null;
        int textColour = 0;
        int colourImageVisibility = 0;
        ColorContrastModel item = this.item;
        boolean hasLabel = false;

        // Masks: 0x13 (0x10|0x2|0x1) covers title, 0x15 covers text colour and 0x19 covers
        // visibility. For example, a title-only change sets 0x2, so only the label text is
        // rebound.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                // read item.textColour
                if (item != null) {
                    textColour = item.getTextColour();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.hasLabel
                    hasLabel = item.hasLabel();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (hasLabel)
                        dirtyFlags |= 0x40L;
                    else
                        dirtyFlags |= 0x20L;
                }
                // With a null item, hasLabel stays false and the image is set to GONE.
                colourImageVisibility = hasLabel ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    // read item.title
                    title = item.getTitle();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1
            colourImage.setVisibility(colourImageVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(label, title);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // api target 1
            label.setTextColor(textColour);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x10 falls in every mask, so the next pass refreshes
            // everything.
            dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return updateDirtyFlag((ColorContrastModel) observable, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to its bit. BR._all maps to the whole-item bit. An unknown id
     * returns false, so no rebind is requested.
     */
    private boolean updateDirtyFlag(ColorContrastModel observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.textColour) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.hasLabel) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int key, @Nullable Object value) {
        boolean ok = true;
        // Only BR.item is accepted, and any other key returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (key == BR.item) {
            setItem((ColorContrastModel) value);
        } else {
            ok = false;
        }
        return ok;
    }
}
