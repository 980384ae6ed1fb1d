/*
 * Sets the range of a stroke-width SeekBar from SeekBarPanelFactory's MIN_PROGRESS and
 * MAX_PROGRESS constants. No observable slots are used, so bit 0x2, set only by invalidateAll, is
 * the one trigger for executeBindings to apply the range.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StrokeWidthBinding extends StrokeWidthDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.thinTextView, 2);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.drawingShapeStrokeText, 3);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public StrokeWidthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StrokeWidthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable slots, onFieldChange has nothing to react to and always returns false.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The seek bar is given a fixed string tag while the root's tag is cleared.
        this.seekBar.setTag("drawingShapeStrokeSeek");
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.strokeItem == variableId) {
            setStrokeItem((SeekBarPanelFactory) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStrokeItem(@Nullable SeekBarPanelFactory StrokeItem) {
        // Only stores the item: no dirty bit is set and no rebind is requested, and
        // executeBindings reads only static constants, so the stored item does not change the
        // views.
        this.strokeItem = StrokeItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The max is always applied; below API 26 the min is skipped, so the bar's lower bound
            // stays at the platform default of 0.
            this.seekBar.setMax(SeekBarPanelFactory.MAX_PROGRESS);
            // SeekBar.setMin is only available from API 26
            if (getBuildSdkInt() >= 26) {
                this.seekBar.setMin(SeekBarPanelFactory.MIN_PROGRESS);
            }
        }
    }
}
