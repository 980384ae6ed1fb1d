// Stand-in for the binding base the data-binding compiler generates for layout sharing_layout (SelectorToolBinding's parent).
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

/**
 * Binding for the sharing_layout layout: the access-level guide, the contact list and the included
 * button bar of the permissions dialog.
 */
public abstract class PermissionsDialogBinding extends ViewDataBinding {
    @NonNull
    public final AlertDialogButtonLookalikeBinding alertButtonBinding;
    @NonNull
    public final Guideline disableRadioGuide;
    @NonNull
    public final TextView disableRadioLabel;
    @NonNull
    public final ExpandableListView contactList;
    @NonNull
    public final HorizontalScrollView horizontalScrollView;
    @NonNull
    public final TextView listTitle;
    @NonNull
    public final TextView ownerLabel;
    @NonNull
    public final Guideline ownerRadioGuide;
    @NonNull
    public final TextView readLabel;
    @NonNull
    public final Guideline readRadioGuide;
    @NonNull
    public final TextView readWriteLabel;
    @NonNull
    public final Guideline readWriteRadioGuide;
    @NonNull
    public final ConstraintLayout rootView;
    @Nullable
    protected PermissionsEditor viewModel;

    protected PermissionsDialogBinding(Object bindingComponent, View root, int localFieldCount,
            AlertDialogButtonLookalikeBinding alertButtonBinding, Guideline disableRadioGuide,
            TextView disableRadioLabel, ExpandableListView contactList,
            HorizontalScrollView horizontalScrollView, TextView listTitle, TextView ownerLabel,
            Guideline ownerRadioGuide, TextView readLabel, Guideline readRadioGuide,
            TextView readWriteLabel, Guideline readWriteRadioGuide, ConstraintLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.alertButtonBinding = alertButtonBinding;
        this.disableRadioGuide = disableRadioGuide;
        this.disableRadioLabel = disableRadioLabel;
        this.contactList = contactList;
        this.horizontalScrollView = horizontalScrollView;
        this.listTitle = listTitle;
        this.ownerLabel = ownerLabel;
        this.ownerRadioGuide = ownerRadioGuide;
        this.readLabel = readLabel;
        this.readRadioGuide = readRadioGuide;
        this.readWriteLabel = readWriteLabel;
        this.readWriteRadioGuide = readWriteRadioGuide;
        this.rootView = rootView;
    }

    public abstract void setViewModel(@Nullable PermissionsEditor viewModel);

    @NonNull
    public static PermissionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.sharing_layout, null, false,
                DataBindingUtil.getDefaultComponent());
    }
}
