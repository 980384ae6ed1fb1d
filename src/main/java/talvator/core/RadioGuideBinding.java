/*
 * Data-binding implementation for a sharing dialog layout. Its constructor maps the layout's views
 * into a 12-slot array, passes them to the superclass, and schedules a first bind. The only
 * variable it accepts is the PermissionsEditor view model. Setting that model, or a whole-object
 * change notified on it, sets bits in mDirtyFlags and leads to a rebind. executeBindings then
 * clears the flags and writes the model's mission name into the title text, or null when no model
 * is set.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RadioGuideBinding extends DatasyncSharingDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array. Slots 0 and 1, the root layout and the title text, are found through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.listTitle, 2);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.ownerRadioGuide, 3);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readWriteRadioGuide, 4);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readRadioGuide, 5);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.disableRadioGuide, 6);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.ownerLabel, 7);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readWriteLabel, 8);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readLabel, 9);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.disableRadioLabel, 10);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.expandable_list, 11);
    }

    public RadioGuideBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, covering slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RadioGuideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observable, the view model, tracked at local
        // field id 0.
        super(bindingComponent, root, 1
            , (Guideline) bindings[6]
            , (TextView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ExpandableListView) bindings[11]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (Guideline) bindings[3]
            , (TextView) bindings[9]
            , (Guideline) bindings[5]
            , (TextView) bindings[8]
            , (Guideline) bindings[4]
            , (TextView) bindings[1]
            );
        // Clears the binding tags on the two tagged views once they have been mapped.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a bind, so the title gets set even before any model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests the mask 0x3, so either
                // this bit or the model bit 0x1 triggers a title update.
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
        // Returns false for any other variable id, which tells the caller the variable was not
        // handled.
        if (BR.viewmodel == variableId) {
            setViewModel((PermissionsEditor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PermissionsEditor ViewModel) {
        // Observes the new model under local field id 0 and stops observing the previous one, so
        // that notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered field, so any other id returns false and
                // causes no rebind.
                return onModelChanged((PermissionsEditor) object, fieldId);
        }
        return false;
    }

    private boolean onModelChanged(PermissionsEditor ViewModel, int fieldId) {
        // Only a whole-object change marks the model dirty. A notification for a single property
        // returns false and leaves the title as it is.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step, so a change that arrives during the bind
        // sets fresh flags for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMissionName = null;
        PermissionsEditor ViewModel = viewModel;

        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // mission name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no model, modelMissionName stays null and the title text is set to null.
                if (ViewModel != null) {
                    // read model.missionName
                    modelMissionName = ViewModel.getMissionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelMissionName);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll, which runs after this
     * initializer, replaces that value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
