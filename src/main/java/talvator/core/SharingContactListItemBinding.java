/*
 * Abstract data-binding class for the sharing contact list item layout. It holds that layout's
 * views as final fields plus two bindable variables. Its static helpers inflate or bind that
 * single layout id through ViewDataBinding. The helpers without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking versions, so every path
 * ends in inflateInternal or ViewDataBinding.bind with the same layout id. The variables are set
 * through abstract setters that a concrete subclass supplies, while the getters here only return
 * the stored fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

/**
 * Data binding layout for a single item in the sharing contact list.
 */
public abstract class SharingContactListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RadioButtonRowBinding statusIndicator;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View divider;
    /**
     * Holds a ContactListItem despite the name, and is returned as-is by getSharingStatus.
     */
    @Bindable
    protected ContactListItem sharingStatus;
    /**
     * Holds a PermissionsEditor despite the name, and is returned as-is by getContact.
     */
    @Bindable
    protected PermissionsEditor contact;

    /**
     * The view arguments are the views of the inflated layout. The first three arguments go
     * unchanged to ViewDataBinding.
     */
    protected SharingContactListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, ImageView avatarImage, RadioButtonRowBinding statusIndicator, ConstraintLayout rootLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.statusIndicator = statusIndicator;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

    @Deprecated
    @NonNull
    public static SharingContactListItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachParent, @Nullable Object component) {
        // When attachParent is true, the inflated root is added to parent, so parent must be
        // non-null in that case.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.sharing_contact_list_item, parent, attachParent, component);
    }

    @Deprecated
    @NonNull
    public static SharingContactListItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so no parent-derived layout parameters are
        // applied to the root.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.sharing_contact_list_item, null, false, component);
    }

    public static SharingContactListItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SharingContactListItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's layout is sharing_contact_list_item; this layout id is the
        // one passed to bind.
        return (SharingContactListItemBinding) ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.sharing_contact_list_item);
    }

    @NonNull
    public static SharingContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that uses the default binding component and no parent.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SharingContactListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Shortcut that uses the default binding component with the given parent and attach flag.
        return inflateWithParent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Note the type pairing: the sharingStatus variable takes a ContactListItem, and null is
     * allowed.
     */
    public abstract void setSharingStatus(@Nullable ContactListItem contactItem);

    /**
     * The contact variable takes a PermissionsEditor, and null is allowed.
     */
    public abstract void setContact(@Nullable PermissionsEditor sharingContact);

    @Nullable
    public ContactListItem getSharingStatus() {
        return sharingStatus;
    }

    @Nullable
    public PermissionsEditor getContact() {
        return contact;
    }
}
