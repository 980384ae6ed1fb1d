/*
 * Keeps a row's button, scroll view and two image views in step with an item model and a style
 * model, and forwards taps on the button back to those models. Setting either model, or a property
 * change reported by the item model, ORs a bit into mDirtyFlags under the object's lock and asks
 * for a rebind. executeBindings then takes and clears those bits, reads only the item properties
 * whose bits are set, and pushes the results into the views. Taps go to the style model's
 * selectRow, and long presses go to the item model's onLongClick.
 */
package talvator.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdetix.android.gbr.facade.ResourceIds;

/**
 * Implementing both callback interfaces lets the listener objects built in the constructor call
 * back into onClick and handleLongClick on this instance, where the current models are read.
 */
public class ButtonRowBinding extends ImageAnnotationButtonBinding implements talvator.core.LongClickListener.Callback, talvator.core.ClickHandler.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 5 of the bindings array is found by this view id and not by a tag, and the
        // constructor casts that slot to the LinearLayout it passes to the superclass.
        sViewsWithIds.put(ResourceIds.ViewIds.extraButtons, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView icon2;

    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // State
    private long mDirtyFlags = -1L;

    public ButtonRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, one slot for each view index 0 to 5 that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ButtonRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, ids 0 for the item model and 1 for the
        // style model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.Button) bindings[1]
                , (android.widget.ScrollView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ImageView) bindings[2]
        );
        // The views are found through their tags, so the tags are cleared here once the references
        // are held.
        this.button.setTag(null);
        this.scrollView.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.icon2 = (android.widget.ImageView) bindings[3];
        this.icon2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new talvator.core.LongClickListener(this, 2);
        // The numbers 2 and 1 come back as the first callback argument, which onClick and
        // handleLongClick ignore.
        mCallback1 = new talvator.core.ClickHandler(this, 1);
        // Sets the full-refresh bit so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are dropped; 0x100 is inside every
            // view mask in executeBindings and is the only bit that attaches the listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 style-model bit that updates no view, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two known variable ids are taken, and the cast fails if the value has the wrong
        // type; any other id returns false so the caller can tell the variable is not used here.
        if (BR.itemModel == variableId) {
            setItemModel((talvator.core.DrawToolBase) variable);
        }
        else if (BR.styleModel == variableId) {
            setStyleModel((talvator.core.AnnotationStyleDialog) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setStyleModel(@Nullable talvator.core.AnnotationStyleDialog StyleModel) {
        // Moves the observer for local field 1 to the new object, so later changes from that
        // object arrive in onStyleModelChanged.
        updateRegistration(1, StyleModel);
        this.styleModel = StyleModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, because the style model is read only when the
            // button is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.styleModel);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable talvator.core.DrawToolBase ItemModel) {
        // The item model is observed field 0. Its per-property changes arrive through
        // onItemModelChanged.
        updateRegistration(0, ItemModel);
        this.itemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        super.requestRebind();
    }

    /**
     * A true result marks the binding as needing a rebind; ids other than 0 and 1 are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onItemModelChanged((talvator.core.DrawToolBase) object, fieldId);
            case 1 :
                return onStyleModelChanged((talvator.core.AnnotationStyleDialog) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * Maps each item property to its own bit: _all to 0x1, visible 0x4, longPressable 0x8, enabled
     * 0x10, text 0x20, icon 0x40, paintable 0x80. An unknown field id returns false and triggers
     * no rebind.
     */
    private boolean onItemModelChanged(talvator.core.DrawToolBase ItemModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.longPressable) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.text) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.paintable) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any single-property change from the style model is ignored, since no view shows its values.
     */
    private boolean onStyleModelChanged(talvator.core.AnnotationStyleDialog StyleModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemModelEnabled = false;
        boolean itemModelPaintable = false;
        java.lang.String itemModelText = null;
        boolean itemModelVisible = false;
        int scrollViewVisibility = 0;
        android.graphics.drawable.Drawable itemModelIcon = null;
        android.graphics.drawable.Drawable paintableIcon = null;
        boolean itemModelLongPressable = false;
        android.graphics.drawable.Drawable unselectedBackground = null;
        android.graphics.drawable.Drawable selectedBackground = null;
        android.graphics.drawable.Drawable buttonBackground = null;
        talvator.core.DrawToolBase itemModel = this.itemModel;

        // 0x1fd is every low bit except 0x2, so a style-model change alone skips all item reads.
        if ((dirtyFlags & 0x1fdL) != 0) {


            // 0x181 is full refresh, new item model or paintable. For example, flags 0x80 reads
            // isPaintable and loads the paintable drawable only when it is true, otherwise icon2
            // gets null.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (itemModel != null) {
                        // read itemModel.isPaintable()
                        itemModelPaintable = itemModel.isPaintable();
                    }
                if((dirtyFlags & 0x181L) != 0) {
                    if(itemModelPaintable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                    // read itemModelPaintable ? ic_annotation_paintable : null
                    paintableIcon = itemModelPaintable ? androidx.appcompat.content.res.AppCompatResources.getDrawable(icon2.getContext(), ResourceIds.DrawableIds.ic_annotation_paintable) : null;
            }

            if (((dirtyFlags & 0x111L) != 0)) {

                    if (itemModel != null) {
                        // read itemModel.isEnabled()
                        itemModelEnabled = itemModel.isEnabled();
                    }
            }
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (itemModel != null) {
                        // read itemModel.getText()
                        itemModelText = itemModel.getText();
                    }
            }
            // The longPressable bit 0x8 is in this mask because the background chosen below
            // depends on visibility as well as on long-pressability.
            if ((dirtyFlags & 0x10dL) != 0) {

                    if (itemModel != null) {
                        // read itemModel.isVisible()
                        itemModelVisible = itemModel.isVisible();
                    }
                // 0x105 leaves out 0x8, so a longPressable-only change reads visibility for the
                // background without touching the scroll view.
                if((dirtyFlags & 0x105L) != 0) {
                    if(itemModelVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // 0x10000 requests the selected background, 0x8000 the unselected one
                if((dirtyFlags & 0x10dL) != 0) {
                    // Only one of the two background bits is set per pass, so only one drawable is
                    // loaded below.
                    if(itemModelVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                if ((dirtyFlags & 0x105L) != 0) {
                    // read itemModel.isVisible() ? 0 : 8
                    scrollViewVisibility = itemModelVisible ? 0 : 8;
                }
            }
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (itemModel != null) {
                        // read itemModel.getIcon()
                        itemModelIcon = itemModel.getIcon();
                    }
            }
        }
        // For example, flags 0x4 with the item visible sets 0x10000 above, so this block reads
        // isLongPressable and loads either the long-press or the plain selected drawable.
        if ((dirtyFlags & 0x18000L) != 0) {

                    if (itemModel != null) {
                        // read itemModel.isLongPressable()
                        itemModelLongPressable = itemModel.isLongPressable();
                    }
                if((dirtyFlags & 0x8000L) != 0) {
                    if(itemModelLongPressable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x10000L) != 0) {
                    if(itemModelLongPressable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                if((dirtyFlags & 0x8000L) != 0) {

                        // read itemModelLongPressable ? btn_dark_long_press : btn_dark
                        unselectedBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(button.getContext(), itemModelLongPressable ? ResourceIds.DrawableIds.btn_dark_long_press : ResourceIds.DrawableIds.btn_dark);
                }
                if((dirtyFlags & 0x10000L) != 0) {

                        // read itemModelLongPressable ? btn_dark_long_press_selected : btn_dark_selected
                        selectedBackground = itemModelLongPressable ? androidx.appcompat.content.res.AppCompatResources.getDrawable(button.getContext(), ResourceIds.DrawableIds.btn_dark_long_press_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(button.getContext(), ResourceIds.DrawableIds.btn_dark_selected);
                }
        }
        // A visible item gets the selected background; a hidden one gets the unselected
        // background. Either drawable may be null if its item model was null.
        if ((dirtyFlags & 0x10dL) != 0) {

                // read itemModel.isVisible() ? selected background : unselected background
                buttonBackground = itemModelVisible ? selectedBackground : unselectedBackground;
        }
        if ((dirtyFlags & 0x10dL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.button, buttonBackground);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.button.setEnabled(itemModelEnabled);
        }
        // Listeners never change, so they are set only on a full refresh.
        if ((dirtyFlags & 0x100L) != 0) {

            this.button.setOnClickListener(mCallback1);
            this.button.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, itemModelText);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            this.scrollView.setVisibility(scrollViewVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // A null item model leaves itemModelIcon null, which clears the image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, itemModelIcon);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon2, paintableIcon);
        }
    }
    // callback impls
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // itemModel
        talvator.core.DrawToolBase itemModel = this.itemModel;
        // styleModel
        talvator.core.AnnotationStyleDialog styleModel = this.styleModel;
        // styleModel != null
        boolean styleModelJavaLangObjectNull = false;



        // Both models are read once into locals. A tap with no style model does nothing; otherwise
        // the row is selected with the current item model, which may be null.
        styleModelJavaLangObjectNull = (styleModel) != (null);
        if (styleModelJavaLangObjectNull) {


            styleModel.selectRow(itemModel);
        }
    }
    /**
     * Returns the item model's own result, or false when there is none, so Android treats the long
     * press as not consumed.
     */
    @Override
    public final boolean handleLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // itemModel != null ? itemModel.onLongClick() : false
        boolean itemModelJavaLangObjectNullItemModelOnLongClickFalse = false;
        // itemModel
        talvator.core.DrawToolBase itemModel = this.itemModel;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;



        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {


            itemModelJavaLangObjectNullItemModelOnLongClickFalse = itemModel.onLongClick();
        }
        else {
            itemModelJavaLangObjectNullItemModelOnLongClickFalse = false;
        }
        return itemModelJavaLangObjectNullItemModelOnLongClickFalse;
    }
}
