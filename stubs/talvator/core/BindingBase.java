// Stand-in for the binding base the data-binding compiler generates for layout date_time (DateTimeEntryBinding's parent).
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.ui.dtg.DateTimeEntry;

/**
 * Binding for the date_time layout: the DTG text and the date and time buttons of a DateTimeEntry.
 */
public abstract class BindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton decrementButton;
    @NonNull
    public final ImageButton incrementButton;
    @NonNull
    public final EditText textField;
    @Nullable
    protected DateTimeEntry dateTimeEntry;
    @Nullable
    protected EntryViewModel viewModel;

    protected BindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageButton decrementButton, ImageButton incrementButton, EditText textField) {
        super(bindingComponent, root, localFieldCount);
        this.decrementButton = decrementButton;
        this.incrementButton = incrementButton;
        this.textField = textField;
    }

    public abstract void setDateTimeEntry(@Nullable DateTimeEntry dateTimeEntry);

    public abstract void setViewModel(@Nullable EntryViewModel viewModel);

    @NonNull
    public static BindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<BindingBase>inflateInternal(inflater, ResourceIds.LayoutIds.date_time, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
