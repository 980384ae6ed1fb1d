/*
 * Data binding for a contact list row that includes the radio_button_row layout as
 * statusIndicator. setContact and setSharingStatus each store a variable, set a dirty bit and
 * request a rebind. executeBindings later takes and clears the bits under the lock, forwards only
 * the changed variables to statusIndicator, then runs its bindings. The bits are 0x1 for contact,
 * 0x2 for sharing status, 0x4 for the included binding and 0x8 for invalidate-all.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galdetix.android.gbr.facade.R;

public class ContactRowBinding extends SharingContactListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so hasPendingBindings is already true before invalidateAll narrows
   * the flags to 0x8.
   */
  private long mDirtyFlags = -1L;

  static {
    // 5 is the number of mapped views; each number given below is that view's index in the
    // bindings array read by the private constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"radio_button_row"}, new int[] {1}, new int[] {R.layout.radio_button_row});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(R.id.contact_name, 3);
    sViewsWithIds.put(R.id.view_line_separator, 4);
  }

  public ContactRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ContactRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the count of observed local fields, matching ids 0 to 2 handled in onFieldChange.
    super(bindingComponent, root, 3
        , (TextView) bindings[3]
        , (ImageView) bindings[2]
        , (RadioButtonRowBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (View) bindings[4]
        );
    this.setContainedBinding(this.statusIndicator);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (statusIndicator.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This is an assignment, not an OR: earlier bits are replaced by 0x8, which both masks
            // in executeBindings contain, so both variables are pushed again.
            mDirtyFlags = 8;
    }
    statusIndicator.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    statusIndicator.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots given to updateRegistration: 0 for contact and 1 for sharing
    // status, while 2 is the included binding.
    switch (localFieldId) {
      case 0 :
        return onChangeContactModel((PermissionsEditor) object, fieldId);
      case 1 :
        return onChangeViewModel((ContactListItem) object, fieldId);
      case 2 :
        return onChangeIncludedBinding((RadioButtonRowBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContactModel(PermissionsEditor ContactModel, int fieldId) {
    // Only a whole-object change (BR._all) marks the row dirty; a change to a single property
    // returns false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(ContactListItem ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludedBinding(RadioButtonRowBinding IncludedBinding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setContact(@Nullable PermissionsEditor Contact) {
    // Moves the slot-0 observer to the new object, so its later changes reach onFieldChange.
    updateRegistration(0, Contact);
    this.contact = Contact;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.contact);
    super.requestRebind();
  }
  @Override
  public void setSharingStatus(@Nullable ContactListItem SharingStatus) {
    updateRegistration(1, SharingStatus);
    this.sharingStatus = SharingStatus;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.sharingStatus);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.contact == variableId) {
      setContact((PermissionsEditor) variable);
    }
    else if (BR.sharingStatus == variableId) {
      setSharingStatus((ContactListItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the bits in one locked step means changes that arrive while bindings
      // run set fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PermissionsEditor contact = this.contact;
    ContactListItem sharingStatus = this.sharingStatus;

    // 0x9 is the contact bit or invalidate-all. After only setSharingStatus the flags are 0x2, so
    // 0x2 & 0x9 = 0 skips this step and 0x2 & 0xa = 0x2 sets the member.
    if ((dirtyFlags & 0x9L) != 0) {
      this.statusIndicator.setPermissionsEditor(contact);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      this.statusIndicator.setMember(sharingStatus);
    }
    executeBindingsOn(statusIndicator);
  }
}
