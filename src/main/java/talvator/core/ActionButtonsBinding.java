/*
 * Binds the action-button layout, which has no data variables. The constructor scans the view tree
 * into six slots, holding the root layout and the five views keyed in viewIds, and passes those
 * views to the superclass. Everything after that only tracks a dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public class ActionButtonsBinding extends AlertDialogButtonLookalikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id maps to a slot in the array that mapBindings returns. Slot 0 is the root, so the
        // size 6 passed in the constructor is one above the largest slot, 5.
        viewIds.put(ResourceIds.ViewIds.buttonLineVertical, 1);
        viewIds.put(ResourceIds.ViewIds.button_horizontal_sep, 2);
        viewIds.put(ResourceIds.ViewIds.button_vertical_sep, 3);
        viewIds.put(ResourceIds.ViewIds.cancelButton, 4);
        viewIds.put(ResourceIds.ViewIds.confirmButton, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts non-zero so that hasPendingBindings reports true before the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position, not slot number: slot 2, the horizontal separator, comes
        // before slot 1, the Guideline. Changing a slot in viewIds means changing the matching
        // index here.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (Guideline) bindings[1]
                , (View) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
