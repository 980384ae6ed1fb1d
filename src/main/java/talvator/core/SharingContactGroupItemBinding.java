/*
 * Data-binding class for the sharing_contact_group_item layout, holding an icon, a guideline, a
 * container, a label and a nested RadioButtonRowBinding, along with two bindable variables whose
 * setters are left abstract. The inflate and bind overloads follow the same pattern as
 * RadioButtonRowBinding: the shorter forms add the default component and then call inflateInternal
 * or the base bind with this layout's id.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class SharingContactGroupItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Binding for the included radio row, so its four buttons and guidelines are reached through
     * this field.
     */
    @NonNull
    public final RadioButtonRowBinding radioRow;

    /**
     * Typed as PermissionsEditor; getContactItem returns it.
     */
    @Bindable
    protected PermissionsEditor contactItem;

    @Bindable
    protected ContactExpandableAdapter.GroupHeader selectedItem;

    protected SharingContactGroupItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView icon, Guideline guideline, ConstraintLayout container,
            TextView label, RadioButtonRowBinding radioRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.guideline = guideline;
        this.container = container;
        // label is declared below the constructor, but as a final field it must still be assigned
        // here, like every other final field.
        this.label = label;
        this.radioRow = radioRow;
    }

    @NonNull
    public final TextView label;

    @NonNull
    public static SharingContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component for the four-argument inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharingContactGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no root and without attaching, via the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SharingContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SharingContactGroupItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.sharing_contact_group_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SharingContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and false leave the inflated view unattached to any parent.
        return ViewDataBinding.<SharingContactGroupItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.sharing_contact_group_item, null, false, component);
    }

    public static SharingContactGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SharingContactGroupItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The base bind returns a ViewDataBinding, so it is cast to this type.
        return (SharingContactGroupItemBinding)bind(component, view, ResourceIds.LayoutIds.sharing_contact_group_item);
    }

    public abstract void setContactItem(@Nullable PermissionsEditor contactItem);

    @Nullable
    public PermissionsEditor getContactItem() {
        return contactItem;
    }

    public abstract void setSelectedItem(@Nullable ContactExpandableAdapter.GroupHeader selectedItem);

    @Nullable
    public ContactExpandableAdapter.GroupHeader getSelectedItem() {
        // Returns the last value stored in selectedItem, or null before any value is set.
        return selectedItem;
    }
}
