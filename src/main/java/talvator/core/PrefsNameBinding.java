/*
 * Binds a layout holding a single text input to its views, with no variables and no observed
 * fields. The constructor maps the view tree into a two-slot array, passes the input to the parent
 * binding, and calls invalidateAll to queue a first rebind. mDirtyFlags carries the pending state
 * between these methods under the instance lock.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrefsNameBinding extends ExportPreferenceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsByIndex;
    /**
     * Starts at -1 so hasPendingBindings is true before the first executeBindings; any nonzero
     * value means a bind is pending.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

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
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts every variable id and reports it handled, without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public PrefsNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View roots) {
        // Slot 0 receives the root, slot 1 the view whose id viewIdsByIndex maps to 1.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, includedLayouts, viewIdsByIndex));
    }

    private PrefsNameBinding(DataBindingComponent bindingComponent, View roots, Object[] bindings) {
        super(bindingComponent, roots, 0, (EditText) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(com.galdetix.android.gbr.facade.R.id.prefsNameInput, 1);
    }
}
