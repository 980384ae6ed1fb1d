/*
 * Binds the colour-grid dialog layout to a ColourGridViewModel by mapping the root
 * ConstraintLayout and the colour-block recycler view into the base binding. Bits in mDirtyFlags
 * record pending work: invalidateAll sets 0x2, and a change reported for the whole model sets 0x1.
 * executeBindings clears all of the bits without pushing any value to a view.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;

public class ColourBlocksBindingImpl extends ColourGridDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the recycler view's id to slot 1 of the bindings array; slot 0 is the root.
        sViewsWithIds.put(R.id.rvColourBlocks, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ColourBlocksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 2 slots, one for the root and one for the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ColourBlocksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 1 local field, which onFieldChange handles as id 0 for the view model.
        super(bindingComponent, root, 1
            , (com.galdetix.android.gbr.facade.ui.AtakRecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending model bit is dropped until the next model
                // change sets it again.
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
        boolean variableSet;
        // Only BR.viewmodel is accepted. Any other id returns false, so the caller knows
        // the variable was ignored.
        if (BR.viewmodel == variableId) {
            setViewModel((ColourGridViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelChanged((ColourGridViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onModelChanged(ColourGridViewModel Model, int fieldId) {
        // Only changes reported as TypeCodes._all mark the model bit 0x1 dirty.
        if (fieldId == TypeCodes._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ColourGridViewModel Model) {
        // Stores the model only; no dirty bit is set and no rebind is requested here.
        this.viewModel = Model;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every pending bit without writing anything to the views, so
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag mapping end*/
}
