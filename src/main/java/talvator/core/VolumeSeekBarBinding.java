/*
 * Binds a PercentageModel to a volume row made of an icon and a seek bar. Model changes set bits
 * in mDirtyFlags and request a rebind, and executeBindings consumes the bits. On any dirty bit it
 * shows the model value on the seek bar and picks a muted icon when the value is 0. On the
 * full-invalidate bit it also applies the seek bar range and listener once. Seek bar moves come
 * back through the progress callback and are written into the model's value.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class VolumeSeekBarBinding extends VolumeControlsBinding implements OnProgressChangedCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the extra volume-up view id to bindings slot 3 so mapBindings can find it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private final androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged mCallback1;
    /**
     * Bit 0x1 marks the value or a new model, 0x2 the enabled property, and 0x4 a full rebind.
     */
    private long mDirtyFlags;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();

        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.volume_up_icon, 3);
    }

    public VolumeSeekBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Four binding slots: 0 is the root layout, 1 the icon, 2 the seek bar and 3 the volume-up
        // icon.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VolumeSeekBarBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        // The count of 1 matches the single observed slot, 0, that setViewModel registers the
        // model under.
        super(bindingComponent, root, 1,
                (android.widget.ImageView) bindings[1],
                (android.widget.SeekBar) bindings[2],
                (android.widget.ImageView) bindings[3]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared on the bound views so the layout's tag markers do not stay on them.
        mboundView0.setTag(null);
        this.icon.setTag(null);
        this.seekBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnProgressChangedCallback(this, 1);
        // Sets the 0x4 bit so the first executeBindings applies the seek bar range and listener.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 0x4, which also covers the value-driven updates,
            // since executeBindings tests 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0, the model, is observed; any other slot reports no change.
                return updateDirtyFlags((talvator.core.PercentageModel) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(talvator.core.PercentageModel ViewModel, int fieldId) {
        // A change to any other model property is ignored and returns false, so no rebind follows.
        if (fieldId == talvator.core.BR.value) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == talvator.core.BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean ViewModelSet = true;
        // Returns true only for the viewmodel variable id; any other id is left unset.
        if (talvator.core.BR.viewmodel == variableId) {
            setViewModel((talvator.core.PercentageModel) variable);
        } else {
            ViewModelSet = false;
        }
        return ViewModelSet;
    }

    @Override
    public void setViewModel(@Nullable talvator.core.PercentageModel ViewModel) {
        // Moves the slot-0 observation to the new model, which may be null, before the field is
        // replaced.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(talvator.core.BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Pending bits are copied and cleared under the lock, so a change that arrives during
            // this pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable volumeIconDrawable = null;
        talvator.core.PercentageModel ViewModel = viewModel;
        int viewModelValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            // A null model leaves the value at 0, which shows the muted icon and zero progress.
            if (ViewModel != null) {
                // read ViewModel.value
                viewModelValue = ViewModel.getValue();
            }
            // For example, a value of 0 selects the muted icon and a value of 40 selects the
            // volume-down icon.
            boolean isMuted = viewModelValue == 0;
            if ((dirtyFlags & 0x7L) != 0) {
                if (isMuted) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read ViewModel.value == 0 ? icon_volume_muted : icon_volume_down
            volumeIconDrawable = AppCompatResources.getDrawable(this.icon.getContext(),
                    isMuted ? com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.icon_volume_muted
                            : com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.icon_volume_down);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The icon and progress are refreshed whenever the value, the enabled property or a
            // full rebind is pending.
            ImageViewBindingAdapter.setImageDrawable(this.icon, volumeIconDrawable);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelValue);
        }
        // The range and listener only need setting on a full rebind, not on every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.seekBar.setMax(PercentageModel.MAX);
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.seekBar, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch) null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) null, mCallback1, (androidx.databinding.InverseBindingListener) null);
            // SeekBar.setMin exists only from API 26, so on older versions the minimum is left
            // unset.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 26) {
                this.seekBar.setMin(PercentageModel.MIN);
            }
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnProgressChanged(int sourceId, android.widget.SeekBar seekBar,
                                                         int progress, boolean fromUser) {
        // localize variables for thread safety
        talvator.core.PercentageModel ViewModel = viewModel;

        // Progress changes while no model is bound are dropped.
        if (ViewModel != null) {
            ViewModel.setValue(progress);
        }
    }
}
