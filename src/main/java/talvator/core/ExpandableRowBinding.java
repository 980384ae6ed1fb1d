/*
 * Binds an expandable group header row: an arrow icon and a label taken from a GroupHeader, plus
 * an included radio-button row that is shown only while the header is expanded. The header's
 * contact and the PermissionsEditor are passed down into that nested binding, and each
 * executeBindings pass ends by running the nested row's pending work. Bit 0x1 is the editor, 0x2
 * the nested row, 0x4 the header's contact, 0x8 the header and 0x10 a full invalidation.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all reach into the nested row as well,
 * so the two stay in step.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

public class ExpandableRowBinding extends SharingContactGroupItemBinding {

    /**
     * Declares that slot 3 of the binding array holds an included radio_button_row layout under
     * the root at slot 0; the constructor receives it as a RadioButtonRowBinding rather than as a
     * plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
            new String[] {"radio_button_row"},
            new int[] {3},
            new int[] {com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.radio_button_row});
        sViewsWithIds = new SparseIntArray();
        // Only the guideline needs an id lookup, landing in slot 4; slots 0–2 hold the
        // ConstraintLayout, TextView and ImageView cast below.
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.guideline, 4);
    }
    private long mDirtyFlags = -1L;

    public ExpandableRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExpandableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching cases 0–2 in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (RadioButtonRowBinding) bindings[3]
            );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setContainedBinding(this.radioRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Invalidates the nested row too, so a full refresh here also redraws its radio buttons.
        radioRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested row counts as pending here, because executeBindings finishes
        // by running that row.
        if (radioRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        radioRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Here BR.contactItem carries the PermissionsEditor and BR.model carries the header; any
        // other id returns false.
        if (BR.contactItem == variableId) {
            setContactItem((PermissionsEditor) variable);
        } else if (BR.model == variableId) {
            setSelectedItem((ContactExpandableAdapter.GroupHeader) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactItem(@Nullable PermissionsEditor ContactItem) {
        updateRegistration(0, ContactItem);
        this.contactItem = ContactItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.contactItem);
        super.requestRebind();
    }
    @Override
    public void setSelectedItem(@Nullable ContactExpandableAdapter.GroupHeader SelectedItem) {
        // Unlike setContactItem, this setter registers no observable, so the arrow, label and
        // visibility change only when it is called again or on invalidation.
        this.selectedItem = SelectedItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PermissionsEditor) object, fieldId);
            case 1 :
                return onChangeRadioRow((RadioButtonRowBinding) object, fieldId);
            case 2 :
                return onChangeMember((ContactListItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PermissionsEditor Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRadioRow(RadioButtonRowBinding RadioRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMember(ContactListItem MemberItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PermissionsEditor contactItem = this.contactItem;
        ContactExpandableAdapter.GroupHeader selectedItem = this.selectedItem;
        int radioRowVisibility = 0;
        ContactListItem selectedItemTypeContact = null;
        Drawable expandIcon = null;
        String labelText;

        if ((dirtyFlags & 0x1cL) != 0) {
            // The arrow, label and visibility depend only on the header, so they are recomputed
            // only when bit 0x8 or 0x10 is set; a pass caused by the contact alone (0x4) skips
            // them.
            long selectedItemFlags = dirtyFlags & 0x18L;
            if (selectedItemFlags != 0) {
                boolean selectedItemIsExpanded;
                String selectedItemLabel;
                if (selectedItem != null) {
                    selectedItemIsExpanded = selectedItem.isExpanded();
                    selectedItemLabel = selectedItem.getType();
                } else {
                    selectedItemIsExpanded = false;
                    selectedItemLabel = null;
                }
                if (selectedItemFlags != 0) {
                    dirtyFlags |= selectedItemIsExpanded ? 320L : 160L;
                }
                // the radio row is only shown while the group is expanded
                if (!selectedItemIsExpanded) {
                    // The visibility is either GONE or the default 0, which is VISIBLE; a null
                    // header counts as collapsed, so the row is hidden and the down arrow is
                    // shown.
                    radioRowVisibility = View.GONE;
                }
                expandIcon = AppCompatResources.getDrawable(icon.getContext(),
                        selectedItemIsExpanded ? com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.ic_arrow_up
                        : com.galdetix.android.gbr.facade.ResourceIds.DrawableIds.ic_arrow_down);
                labelText = selectedItemLabel != null ? selectedItemLabel.toString() : null;
            } else {
                // Reached when only the contact bit 0x4 is set; these nulls are never applied,
                // because the view updates below are guarded by 0x18.
                expandIcon = null;
                labelText = null;
            }
            if (selectedItem != null) {
                selectedItemTypeContact = selectedItem.getTypeContact();
            }
            // Points observable slot 2 at whatever contact the header returns now, so later
            // changes to it raise bit 0x4 through onChangeMember.
            updateRegistration(2, selectedItemTypeContact);
        } else {
            selectedItemTypeContact = null;
            labelText = null;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, expandIcon);
            TextViewBindingAdapter.setText(this.label, labelText);
            this.radioRow.getRoot().setVisibility(radioRowVisibility);
        }
        // The editor is passed down only when it changed (0x1) or on a full invalidation; the
        // nested setter then marks its own bits and rebinds its buttons.
        if ((dirtyFlags & 0x11L) != 0) {
            this.radioRow.setPermissionsEditor(contactItem);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The member is passed down for 0x4, 0x8 or 0x10, since a new header or a change in
            // its contact both alter which map entry the row shows.
            this.radioRow.setMember(selectedItemTypeContact);
        }
        // Runs the nested row's pending bindings now, after both of its variables were updated
        // above, so it binds with a matching editor and member.
        executeBindingsOn(radioRow);
    }
}
