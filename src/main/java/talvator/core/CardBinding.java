/*
 * Binds a list item view model to a card layout holding an image and a text label. Setting the
 * item, or a property change on it, sets bits in dirtyFlags and requests a rebind. executeBindings
 * later snapshots and clears those bits and updates only the views whose bits were set. The icon
 * sets the image drawable and visibility, the badge count sets the image tint, and the title sets
 * the label text.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardBinding extends TileItemBinding {

    // Dirty-flag bits: 1 item, 2 icon, 4 badge count, 8 title, 16 invalidate all
    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    public CardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
            3, INCLUDED_LAYOUTS, VIEWS_WITH_IDS));
    }

    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the item, in slot 0, is registered.
        super(bindingComponent, root, 1,
                (CardView) bindings[0],
                (ImageView) bindings[1],
                (TextView) bindings[2]);

        this.cardView.setTag(null);

        this.image.setTag(null);

        this.label.setTag(null);

        setRootTag(root);
        // Sets the invalidate-all bit so the first pass binds every view.
        invalidateAll();
    }

    /**
     * Maps a property id of the observed item to its dirty bit. It returns true only for ids this
     * layout uses, so other properties cause no rebind. A whole-object change (BR._all) sets the
     * item bit, which every mask below includes.
     */
    private boolean markDirty(ListItemViewModel item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.icon) {
            synchronized (this) {
                dirtyFlags |= 1L << 1;
            }
            return true;
        } else if (fieldId == BR.badgeCount) {
            synchronized (this) {
                dirtyFlags |= 1L << 2;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 1L << 3;
            }
            return true;
        }

        return false;
    }

    @Override
    public void setItem(@Nullable ListItemViewModel Item) {
        // Registers the new item as observable slot 0, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change that arrives mid-pass
            // sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer badgeCount = null;
        int iconVisibility = View.VISIBLE;
        String title = null;
        Drawable icon = null;

        ListItemViewModel item = this.mItem;

        // The masks are 0x15 for item, badge and invalidate, 0x19 for item, title and invalidate,
        // and 0x13 for item, icon and invalidate. For example, a title change alone (8) matches
        // only 0x19, so only the label is rewritten.
        if ((0x1fL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x15L) != 0L && item != null) {
                badgeCount = item.getBadgeCount();
            }

            if ((dirtyFlags & 0x19L) != 0L && item != null) {
                title = item.getTitle();
            }

            if ((dirtyFlags & 0x13L) != 0L) {
                if (item != null) {
                    icon = item.getIcon();
                }
                // A null icon, including one from a null item, hides the image with GONE.
                boolean isIconHidden = icon == null;

                if ((dirtyFlags & 0x13L) != 0L) {
                    dirtyFlags |= isIconHidden ? 0x40L : 0x20L;
                }
                if (isIconHidden) {
                    iconVisibility = View.GONE;
                }
            }
        }

        if ((0x13L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.image, icon);
            image.setVisibility(iconVisibility);
        }

        if ((dirtyFlags & 0x15L) != 0L) {
            // setImageTintList needs API 21; safeUnbox turns a null badge count into 0 before it
            // is converted as a color int.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                image.setImageTintList(Converters.convertColorToColorStateList(
                        ViewDataBinding.safeUnbox(badgeCount)));
            }
        }

        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(label, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Only slot 0, the item, is observed; any other slot reports no change.
        if (localFieldId == 0) {
            return markDirty((ListItemViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((ListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
