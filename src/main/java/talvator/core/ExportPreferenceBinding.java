/*
 * Ties the export_preference_dialog layout to a typed object that holds its text field. Each
 * inflate overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and those overloads call ViewDataBinding.inflateInternal with the
 * layout id. The bind methods do the same for a view that is already inflated. The class is
 * abstract, so callers get an instance of a concrete subclass from inflateInternal or bind.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;

public abstract class ExportPreferenceBinding extends ViewDataBinding {
    @NonNull
    public final EditText textField;

    /**
     * Keeps the text field found in the layout, so callers can reach it without a view lookup.
     */
    protected ExportPreferenceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText textField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textField = textField;
    }

    @NonNull
    public static ExportPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends in the component overload, which inflates with a null root and leaves the view
        // unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExportPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExportPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ExportPreferenceBinding>inflateInternal(inflater, R.layout.export_preference_dialog, root,
            attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExportPreferenceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ExportPreferenceBinding>inflateInternal(inflater, R.layout.export_preference_dialog, null,
            false, component);
    }

    public static ExportPreferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExportPreferenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for the view, and the result is
        // cast to this type.
        return (ExportPreferenceBinding)bind(component, view, R.layout.export_preference_dialog);
    }
}
