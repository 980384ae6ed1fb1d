/*
 * Data-binding class for a permissions dialog layout. Its static tables map one included
 * alert-button layout and eleven views with ids to slots in a 13-entry bindings array, and the
 * constructor casts those slots into the parent's fields. Dirty state lives in a bit mask guarded
 * by this object's lock: bit 1 for the view model, bit 2 for the included button binding, and bit
 * 4 set by invalidateAll. executeBindings clears the mask and re-runs only the included binding.
 * setViewModel stores the model without marking anything dirty.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdetix.android.gbr.facade.ResourceIds;

public class SelectorToolBinding extends PermissionsDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // 13 is the slot count: the root at 0, the included button layout at 1, and the eleven
        // views with ids at 2 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include sits inside the root view, index 0, and fills slot 1 of the bindings array.
        sIncludes.setIncludes(0, new String[]{"alert_dialog_button_lookalike"}, new int[]{1}, new int[]{ResourceIds.LayoutIds.alert_dialog_button_lookalike});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.horizontalScrollView, 2);
        sViewsWithIds.put(ResourceIds.ViewIds.listTitle, 3);
        sViewsWithIds.put(ResourceIds.ViewIds.ownerRadioGuide, 4);
        sViewsWithIds.put(ResourceIds.ViewIds.readWriteRadioGuide, 5);
        sViewsWithIds.put(ResourceIds.ViewIds.readRadioGuide, 6);
        sViewsWithIds.put(ResourceIds.ViewIds.disableRadioGuide, 7);
        sViewsWithIds.put(ResourceIds.ViewIds.ownerLabel, 8);
        sViewsWithIds.put(ResourceIds.ViewIds.readWriteLabel, 9);
        sViewsWithIds.put(ResourceIds.ViewIds.readLabel, 10);
        sViewsWithIds.put(ResourceIds.ViewIds.disableRadioLabel, 11);
        sViewsWithIds.put(ResourceIds.ViewIds.expandable_list, 12);
    }

    public SelectorToolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an array with each view at the
        // slot given by the static tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private SelectorToolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match the static tables: for example, slot 7 is the disable radio
        // guideline and slot 12 the expandable list. A mismatch fails with a ClassCastException
        // here. The 2 is the count of observed local fields, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2,
                (AlertDialogButtonLookalikeBinding) bindings[1],
                (Guideline) bindings[7],
                (TextView) bindings[11],
                (ExpandableListView) bindings[12],
                (HorizontalScrollView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[8],
                (Guideline) bindings[4],
                (TextView) bindings[10],
                (Guideline) bindings[6],
                (TextView) bindings[9],
                (Guideline) bindings[5],
                (ConstraintLayout) bindings[0]);
        // -1 sets every bit, so everything counts as dirty until invalidateAll below replaces the
        // mask with 4.
        this.mDirtyFlags = -1L;
        // Links the included binding to this one as its container.
        setContainedBinding(this.alertButtonBinding);
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 2 marks the included button binding as changed. Only whole-object changes
     * (BR._all) count.
     */
    private boolean onChangeState(AlertDialogButtonLookalikeBinding state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as onChangeState, but sets bit 1 for the view model. Any other field id returns false
     * and marks nothing.
     */
    private boolean onChangeViewModel(PermissionsEditor viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PermissionsEditor viewModel) {
        // Only stores the model: no dirty bit or rebind request follows, so this call alone does
        // not refresh the views.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before work starts, so a change flagged during the
            // pass sets a bit again.
            this.mDirtyFlags = 0L;
        }
        // No expressions of this layout are evaluated; only the included button's pending bindings
        // run.
        ViewDataBinding.executeBindingsOn(this.alertButtonBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is any own dirty bit, or else pending bindings in the included button
            // layout.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.alertButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-invalidation bit. The included binding is invalidated too, and then a
            // rebind is scheduled.
            this.mDirtyFlags = 4L;
        }
        this.alertButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model and 1 the included button binding. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PermissionsEditor) object, fieldId);
            case 1:
                return onChangeState((AlertDialogButtonLookalikeBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.alertButtonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean set = false;
        // Only BR.viewmodel is accepted; any other id returns false. A value of the wrong type
        // fails the cast with a ClassCastException.
        if (BR.viewmodel == variableId) {
            set = true;
            setViewModel((PermissionsEditor) value);
        }
        return set;
    }
}
