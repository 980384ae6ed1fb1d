// Stand-in for the binding the data-binding compiler generates for image_item: the image, the file's name, and a click that selects the file.
package talvator.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageItemBinding2 extends ImageItemBinding implements ClickHandler.ClickCallback {
    private final View.OnClickListener clickCallback = new ClickHandler(this, 1);
    private long dirtyFlags = -1L;

    public ImageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ImageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.state == variableId) {
            setState((RecyclerLayoutHelper) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.itemData == variableId) {
            setItemData((MediaFile) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(@Nullable RecyclerLayoutHelper state) {
        this.state = state;
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        markDirty();
    }

    @Override
    public void setItemData(@Nullable MediaFile itemData) {
        this.itemData = itemData;
        markDirty();
    }

    private void markDirty() {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ImageViewBindingAdapter.setImageDrawable(imageView, icon);
        TextViewBindingAdapter.setText(titleView, itemData != null ? itemData.getName() : null);
        if ((flags & 0x2L) != 0) {
            getRoot().setOnClickListener(clickCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        if (state != null) {
            state.dispatchSelection(itemData);
        }
    }
}
