// Stand-in for the binding the data-binding compiler generates for external_button_selection_dialog: the button list and its title, bound to a ListViewModel.
package talvator.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

public class ExternalButtonSelectionDialogBinding2 extends ExternalButtonSelectionDialogBinding {
    private long dirtyFlags = -1L;

    public ExternalButtonSelectionDialogBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private ExternalButtonSelectionDialogBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (AtakRecyclerView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        recyclerView.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(@Nullable ListViewModel model) {
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    /** The title says no buttons are connected only while the model lists none. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ListViewModel model = mModel;
        boolean none = model == null || model.getItems() == null || model.getItems().isEmpty();
        titleView.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((ListViewModel) variable);
            return true;
        }
        return false;
    }
}
