/*
 * Binds a date-time entry layout, made of a root ConstraintLayout, an EditText and two
 * ImageButtons, to an EntryViewModel and a DateTimeEntry. Setters and view-model field changes OR
 * bits into dirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under a lock and updates only the affected views: the text, the font size, or the click
 * listeners. Clicks come back through onClick with the id given to each ClickHandler and open a
 * picker on the current entry.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdetix.android.gbr.facade.ui.dtg.DateTimeEntry;

public class DateTimeEntryBinding extends BindingBase implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Pending-update bits: 1 view model, 2 date-time entry, 4 the view model's displayDateTime
     * field, 8 full rebind. The initial -1 is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;
    
    @Nullable
    private final View.OnClickListener decrementListener;
    @Nullable
    private final View.OnClickListener incrementListener;

    public DateTimeEntryBinding(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View root) {
        // mapBindings is asked for four views, which matches the args slots 0 to 3 read by the
        // private constructor.
        this(dataBindingComponent, root,
            ViewDataBinding.mapBindings(
            dataBindingComponent, root, 4, INCLUDED_LAYOUTS, VIEWS_WITH_IDS
            )
        );
        }

    private DateTimeEntryBinding(DataBindingComponent component, View root, Object[] args) {
        super(
            component, root, 1, 
            (ImageButton) args[3],
            (ImageButton) args[2],
            (EditText) args[1]
        );
        
        this.decrementButton.setTag(null);
        this.incrementButton.setTag(null);
        
        this.rootLayout = (ConstraintLayout) args[0];
        this.rootLayout.setTag(null);
        
        this.textField.setTag(null);
        
        this.setRootTag(root);
        
        // Each ClickHandler carries the id that onClick switches on: 2 for the decrement button, 1
        // for the increment button.
        this.decrementListener = new ClickHandler(this, 2);
        this.incrementListener = new ClickHandler(this, 1);
        
        // Sets the full-rebind bit, which is the only bit that attaches the click listeners, so
        // the first executeBindings wires both buttons.
        this.invalidateAll();
    }

    /**
     * A change to _all sets the view-model bit 1 and a change to displayDateTime sets bit 4. Any
     * other field returns false and is reported as unhandled, so it marks nothing dirty.
     */
    private boolean onViewModelFieldChange(EntryViewModel viewModel, int fieldId) {
        if (fieldId == TypeCodes._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }

        if (fieldId == TypeCodes.displayDateTime) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        
        return false;
    }

    @Override
    public void setDateTimeEntry(@Nullable DateTimeEntry dateTimeEntry) {
        this.dateTimeEntry = dateTimeEntry;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(TypeCodes.component);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable EntryViewModel viewModel) {
        // Local field 0 is the slot that onFieldChange accepts. Registering the new model there
        // routes its later property changes into onViewModelFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(TypeCodes.viewmodel);
        
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        
        // Flags are read and cleared under the same lock the setters use, so a change that arrives
        // while the views below are being updated sets fresh bits for the next pass instead of
        // being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        
        DateTimeEntry dateTimeEntry = this.dateTimeEntry;
        EntryViewModel viewModel = this.viewModel;

        float fontSize = 0;
        // 10 = 2 | 8, so the font size is reapplied when the entry changes or on a full rebind. A
        // null entry or a null fontSize unboxes to 0.
        boolean hasFontSize = (dirtyFlags & 10L) != 0;
        
        if (hasFontSize) {
            Float fontSizeObj = dateTimeEntry != null ? dateTimeEntry.fontSize : null;
            fontSize = ViewDataBinding.safeUnbox(fontSizeObj);
        }
        
        String deviceText = null;
        // 13 = 1 | 4 | 8, so the text is refreshed on a new view model, a displayDateTime change
        // or a full rebind. With a null view model the text is set to null.
        if ((dirtyFlags & 13L) != 0 && viewModel != null) {
            deviceText = viewModel.getText();
        }

        // Listeners are attached only when the full-rebind bit from invalidateAll is set.
        if ((dirtyFlags & 8L) != 0) {
            this.decrementButton.setOnClickListener(this.decrementListener);
            this.incrementButton.setOnClickListener(this.incrementListener);
        }
        
        if ((dirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(this.textField, deviceText);
        }
        
        if (hasFontSize) {
            TextViewBindingAdapter.setTextSize(this.textField, fontSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 8 alone still refreshes the text, the font size
            // and the listeners, because both masks include it.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observer, int fieldId) {
        // Only local field 0, the view model registered in setViewModel, is handled; other slots
        // return false.
        return localFieldId == 0 && onViewModelFieldChange((EntryViewModel) observer, fieldId);
    }

    @Override
    public final void onClick(int bindingId, View view) {
        // Id 1, the increment button, opens the time picker, and id 2, the decrement button, opens
        // the date picker. A null entry makes either click do nothing.
        if (bindingId == 1) {
            DateTimeEntry dateTimeEntry = this.dateTimeEntry;
            if (dateTimeEntry != null) {
                dateTimeEntry.showTimePicker();
            }
            return;
        }
        
        if (bindingId == 2) {
            DateTimeEntry dateTimeEntry = this.dateTimeEntry;
            if (dateTimeEntry != null) {
                dateTimeEntry.showDatePicker();
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Both known ids go through their setters, so dirty bits, notifications and the rebind
        // request happen the same way as a direct set. Unknown ids return false.
        if (TypeCodes.component == variableId) {
            this.setDateTimeEntry((DateTimeEntry) value);
            return true;
        }
        
        if (TypeCodes.viewmodel == variableId) {
            this.setViewModel((EntryViewModel) value);
            return true;
        }
        
        return false;
    }
}
