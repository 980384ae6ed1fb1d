/*
 * Binds a preference dialog layout holding a text input and a warning text to its views; it has no
 * variables and observes no fields. Construction maps the view tree into a three-slot array, hands
 * both views to the parent binding, clears the root tag and calls invalidateAll to queue the first
 * rebind. mDirtyFlags is read and written under the instance lock and marks whether a rebind is
 * pending.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RamRodWodBinding extends RamrodWodPrefDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsByIndex;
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public RamRodWodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View roots) {
        // Three slots: 0 is the root layout, 1 the input mapped from ramRodWod, 2 the warning
        // mapped from ramRodWarning.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, includedLayouts, viewIdsByIndex));
    }

    private RamRodWodBinding(DataBindingComponent bindingComponent, View roots, Object[] bindings) {
        // The parent takes the warning before the input, so slot 2 is passed ahead of slot 1.
        super(bindingComponent, roots, 0, (TextView) bindings[2], (EditText) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
    }

    static {
        includedLayouts = null;
        viewIdsByIndex = new SparseIntArray();
        viewIdsByIndex.put(com.galdetix.android.bng.plugin.R.id.ramRodWod, 1);
        viewIdsByIndex.put(com.galdetix.android.bng.plugin.R.id.ramRodWarning, 2);
    }
}
