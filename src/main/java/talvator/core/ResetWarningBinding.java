/*
 * Data binding for a reset dialog that shows either a warning group or a warning text, depending
 * on whether the bound DatabaseResetDialog reports it is resetting. The constructor captures views
 * from the layout and invalidateAll schedules a first pass; setViewModel and change events from
 * the view model set bits in dirtyFlags, and executeBindings reads and clears those bits under the
 * lock on this and applies the two visibilities.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ResetWarningBinding extends ResetDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bits of pending work: 0x1 means the view model was replaced or changed as a whole, 0x2 means
     * resetting changed, 0x4 means invalidate all. It starts as all ones, so bindings count as
     * pending before the first pass.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Group warningGroup;

    public ResetWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ResetWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, the view model at local id 0; slots 4, 1 and 3
        // become the progress bar and two text views held by ResetDialogBinding.
        super(bindingComponent, root, 1, (ProgressBar) bindings[4], (TextView) bindings[1], (TextView) bindings[3]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.warningGroup = (Group) bindings[2];
        this.warningGroup.setTag(null);
        this.warningText.setTag("resetWarning");
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and requests a rebind, so the visibilities are applied
        // once even before any view model is set.
        invalidateAll();
    }

    static {
        // Static initializers run in textual order, so VIEW_IDS exists and is filled before any
        // constructor passes it to mapBindings.
        VIEW_IDS.put(com.galdetix.android.bng.plugin.ResourceIds.IdResourceIds.resettingDatabaseText, 3);
        VIEW_IDS.put(com.galdetix.android.bng.plugin.ResourceIds.IdResourceIds.progressReset, 4);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the view model registered in setViewModel, is observed; a true result
        // lets the base class request a rebind, false means nothing to redo.
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((DatabaseResetDialog) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(DatabaseResetDialog viewModel, int fieldId) {
        // _all means the whole object changed. resetting is the only single property watched.
        if (fieldId == TypeCodes._all) {
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
            }
            return true;
        } else if (fieldId == TypeCodes.resetting) {
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DatabaseResetDialog viewModel) {
        // Moves the change listener from the previous view model to this one under local id 0, so
        // its events reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(TypeCodes.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id but viewmodel returns false.
        if (TypeCodes.viewmodel == variableId) {
            setViewModel((DatabaseResetDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the bits under the lock, so a change arriving during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DatabaseResetDialog viewModel = this.viewModel;
        boolean viewModelResetting = false;
        int viewModelResettingViewVISIBLEViewGONE = 0;
        int viewModelResettingViewVISIBLE = 0;

        // Any of the three bits triggers a full recompute. Example: setViewModel with resetting
        // true gives 0x1, resetting reads true, and the group becomes VISIBLE while warningText
        // becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model resetting stays false, so the group is hidden and
                // warningText is shown.
                if (viewModel != null) {
                    // read viewModel.resetting
                    viewModelResetting = viewModel.getResetting();
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModelResetting) {
                        dirtyFlags |= 0x50L;
                    } else {
                        dirtyFlags |= 0x28L;
                    }
                }


                // read viewModel.resetting ? View.VISIBLE : View.GONE
                viewModelResettingViewVISIBLEViewGONE = ((viewModelResetting)) ? (View.VISIBLE) : (View.GONE);
                // read viewModel.resetting ? View.GONE : View.VISIBLE
                viewModelResettingViewVISIBLE = ((viewModelResetting)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // GONE rather than INVISIBLE, so the hidden view gives up its layout space; the two
            // views always get opposite values.
            this.warningGroup.setVisibility(viewModelResettingViewVISIBLEViewGONE);
            this.warningText.setVisibility(viewModelResettingViewVISIBLE);
        }
    }
}
