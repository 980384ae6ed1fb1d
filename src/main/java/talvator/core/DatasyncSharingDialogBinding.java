/*
 * Declares the view fields and factory methods for a data binding over the datasync_sharing_dialog
 * layout, with a PermissionsEditor as its bindable view model. The static inflate and bind methods
 * resolve the layout through ViewDataBinding and cast the result, using the default binding
 * component when none is given. The concrete subclass they produce must implement setViewModel.
 * Callers get typed references to the dialog's text views, guidelines, permission list and root
 * layout without looking up ids.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class DatasyncSharingDialogBinding extends ViewDataBinding {
    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ExpandableListView permissionList;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline rightGuideline;

    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final TextView titleText;

    /**
     * Subclasses write this field in setViewModel; getViewModel returns it, and it is null until
     * set.
     */
    @Bindable
    protected PermissionsEditor viewModel;

    /**
     * Parameter order differs from field order and each view is assigned by name, so callers must
     * pass views in this parameter order. variable is the count of observed local fields, handed
     * to ViewDataBinding.
     */
    protected DatasyncSharingDialogBinding(Object component, View view, int variable,
            Guideline bottomGuideline, TextView footerText, ConstraintLayout rootLayout,
            ExpandableListView permissionList, TextView hintText, TextView labelText,
            Guideline leftGuideline, TextView subtitleText, Guideline rightGuideline,
            TextView summaryText, Guideline centerGuideline, TextView titleText) {
        super(component, view, variable);
        this.bottomGuideline = bottomGuideline;
        this.footerText = footerText;
        this.leftGuideline = leftGuideline;
        this.hintText = hintText;
        this.labelText = labelText;
        this.permissionList = permissionList;
        this.rootLayout = rootLayout;
        this.rightGuideline = rightGuideline;
        this.centerGuideline = centerGuideline;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable PermissionsEditor viewModel);

    @Nullable
    public PermissionsEditor getViewModel() {
        return viewModel;
    }

    /**
     * With attachToRoot false, the root only supplies layout params and the view is not added to
     * it.
     */
    @NonNull
    public static DatasyncSharingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the view.
     */
    @NonNull
    public static DatasyncSharingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DatasyncSharingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        return (DatasyncSharingDialogBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIds.LayoutIds.datasync_sharing_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DatasyncSharingDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return (DatasyncSharingDialogBinding) ViewDataBinding.inflateInternal(inflater,
                ResourceIds.LayoutIds.datasync_sharing_dialog, null, false, component);
    }

    /**
     * Expects a view inflated from datasync_sharing_dialog and uses the default component.
     */
    public static DatasyncSharingDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DatasyncSharingDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (DatasyncSharingDialogBinding)bind(component, view, ResourceIds.LayoutIds.datasync_sharing_dialog);
    }
}
