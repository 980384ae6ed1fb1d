/*
 * Binds one row of four radio buttons to a member's access level as stored in a
 * PermissionsEditor's permission map. Setters and observable-change callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock, looks the member up in the map and checks at most one button, the one matching its
 * level. Bit 0x1 is the member, 0x2 the editor, 0x4 the editor's permissionMap property and 0x8 a
 * full invalidation.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import java.util.Map;

public class DrawingAccessBinding extends RadioButtonRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four guideline ids to binding-array slots 5–8, which the private constructor casts
     * to Guideline. Slot 0 is the root layout and slots 1–4 are radio buttons, which gives the
     * size of 9 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.ownerRadioGuide, 5);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readWriteRadioGuide, 6);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.readRadioGuide, 7);
        sViewsWithIds.put(com.galdetix.android.gbr.facade.ResourceIds.ViewIds.disableRadioGuide, 8);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public DrawingAccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DrawingAccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for the member and slot 1 for the
        // editor, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[4]
            , (Guideline) bindings[8]
            , (RadioButton) bindings[1]
            , (Guideline) bindings[5]
            , (RadioButton) bindings[3]
            , (Guideline) bindings[7]
            , (RadioButton) bindings[2]
            , (Guideline) bindings[6]
            );
        this.radioFirst.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioSecond.setTag(null);
        this.radioThird.setTag(null);
        this.radioFourth.setTag(null);
        setRootTag(root);
        // The first executeBindings pass sets all four checked states even before any variable is
        // set; with no editor yet, all four come out unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and 0x8 alone is enough because both checks in
                // executeBindings test the full 0xf mask.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.member and BR.model are handled, and BR.model goes to the editor setter; any
        // other id returns false so the caller knows the value was not applied.
        if (BR.member == variableId) {
            setMember((ContactListItem) variable);
        } else if (BR.model == variableId) {
            setPermissionsEditor((PermissionsEditor) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMember(@Nullable ContactListItem Member) {
        updateRegistration(0, Member);
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.member);
        super.requestRebind();
    }
    @Override
    public void setPermissionsEditor(@Nullable PermissionsEditor Editor) {
        updateRegistration(1, Editor);
        this.permissionsEditor = Editor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMember((ContactListItem) object, fieldId);
            case 1 :
                return onChangeModel((PermissionsEditor) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMember(ContactListItem MemberItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(PermissionsEditor Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // A notification for the permissionMap property alone sets its own bit 0x4, so the checked
        // states refresh without the editor object being replaced.
        if (fieldId == BR.permissionMap) {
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
            // Snapshot and clear under one lock, so a bit set by a setter during this pass
            // survives for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactListItem member = this.member;
        PermissionsEditor permissionsEditor = this.permissionsEditor;
        boolean disabledChecked = false;
        boolean ownerChecked = false;
        boolean readChecked = false;
        boolean readWriteChecked = false;

        if ((dirtyFlags & 0xfL) != 0) {
            AccessLevel accessLevel = null;
            Map<ContactListItem, AccessLevel> permissionMap = null;
            if (permissionsEditor != null) {
                permissionMap = permissionsEditor.getPermissionMap();
            }
            // With no editor or no map, the level stays null, and null equals none of the four
            // constants, so every button ends unchecked; a member with no entry in the map gets
            // null from get and the same result.
            if (permissionMap != null) {
                // access level of this member in the editor's permission map
                accessLevel = permissionMap.get(member);
            }
            // At most one of these flags is true, since one value is compared with four distinct
            // constants.
            ownerChecked = accessLevel == AccessLevel.OWNER;
            readChecked = accessLevel == AccessLevel.READ;
            disabledChecked = accessLevel == AccessLevel.DISABLED;
            readWriteChecked = accessLevel == AccessLevel.READ_WRITE;
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // Fixed pairing of buttons to levels: first is DISABLED, second OWNER, third READ,
            // fourth READ_WRITE; a level of READ, for example, checks only radioThird.
            CompoundButtonBindingAdapter.setChecked(this.radioFirst, disabledChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioSecond, ownerChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioThird, readChecked);
            CompoundButtonBindingAdapter.setChecked(this.radioFourth, readWriteChecked);
        }
    }
}
