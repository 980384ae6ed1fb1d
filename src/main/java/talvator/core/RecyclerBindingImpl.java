/*
 * Binds a frame layout containing a recycler list to a SelectionViewModel. The view model is the
 * one observed field, with local id 0. A change reported with TypeCodes._all marks it dirty
 * through onFieldChange and updateViewModelDirty. setVariable accepts only TypeCodes.viewmodel and
 * stores it via setModel. mDirtyFlags holds the pending bits under the instance lock, and
 * executeBindings clears them without reading the model.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

public class RecyclerBindingImpl extends TileDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsByIndex;
    private long mDirtyFlags = -1L;

    @Override
    public void setModel(@Nullable SelectionViewModel model) {
        this.model = model;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, separate from bit 1 for model changes; for example,
            // construction sets 2, an _all change makes it 3, and executeBindings returns it to 0.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.updateViewModelDirty((SelectionViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean updateViewModelDirty(SelectionViewModel model, int fieldId) {
        // Only TypeCodes._all sets a dirty bit. Other field changes report false.
        if (fieldId == TypeCodes._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns false for every variable id except TypeCodes.viewmodel.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        if (TypeCodes.viewmodel == variableId) {
            this.setModel((SelectionViewModel) variable);
        } else {
            result = false;
        }

        return result;
    }

    public RecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View roots) {
        // Slot 0 is the root frame and slot 1 the list mapped from rvBlocks.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, includedLayouts, viewIdsByIndex));
    }

    private RecyclerBindingImpl(DataBindingComponent bindingComponent, View roots, Object[] bindings) {
        // The 1 tells the parent there is one observed local field, the view model.
        super(bindingComponent, roots, 1, (FrameLayout) bindings[0], (AtakRecyclerView) bindings[1]);
        this.frame.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(com.galdetix.android.gbr.facade.R.id.rvBlocks, 1);
    }
}
