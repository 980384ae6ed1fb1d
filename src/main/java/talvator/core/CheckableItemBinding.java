/*
 * Data binding for a row with a title, a subtitle and a check box, backed by an observable
 * ButtonItem. setItem, observed property changes and invalidateAll each set bits in dirtyFlags
 * under the object lock and request a rebind. executeBindings later takes and clears those bits
 * and pushes only the affected values into the views. The check box also writes back: its inverse
 * listener copies the user's toggle into the current item, whose checked notification then returns
 * through onModelChanged to recolour the texts.
 */
package talvator.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdetix.android.gbr.facade.ResourceIds;

public class CheckableItemBinding extends BaseItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  @Nullable
  private static final SparseIntArray VIEW_IDS = null;
  /**
   * Installed on the check box only on a full rebind; it reads the box state and stores it in the
   * item, and does nothing when no item is set.
   */
  private InverseBindingListener checkedListener;
  /**
   * Pending-change bits: 1 means the item was replaced or all its properties changed, 2 means its
   * checked property changed, 4 means everything must be rebound.
   */
  private long dirtyFlags;
  @NonNull
  private final ConstraintLayout root;

  public CheckableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }

  private CheckableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (TextView)bindings[2], (TextView)bindings[1], (CheckBox)bindings[3]);
    this.checkedListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        boolean checked = CheckableItemBinding.this.checkBox.isChecked();
        ButtonItem item = CheckableItemBinding.this.item;
        if (item != null) {
          item.setChecked(checked);
        }

      }
    };
    this.dirtyFlags = -1L;
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.checkBox.setTag(null);
    this.root = (ConstraintLayout)bindings[0];
    this.root.setTag(null);
    this.setRootTag(root);
    // invalidateAll overwrites the flags with the full-rebind bit, so the first executeBindings
    // sets texts, colours, checked state and the listener.
    this.invalidateAll();
  }

  /**
   * Returns true only for the whole-object and checked notifications; other item properties are
   * ignored and trigger no rebind.
   */
  private boolean onModelChanged(ButtonItem item, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        this.dirtyFlags |= 1L;
        return true;
      }
    } else if (fieldId == BR.checked) {
      synchronized(this) {
        this.dirtyFlags |= 2L;
        return true;
      }
    } else {
      return false;
    }
  }

  @Override
  public void setItem(@Nullable ButtonItem item) {
    // Registers the item in local slot 0, which onFieldChange routes to onModelChanged.
    this.updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirty;
    // Flags are read and cleared together under the lock, so a change that arrives mid-binding
    // sets bits for the next pass instead of being lost.
    synchronized(this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    ButtonItem item = this.item;
    long changed = dirty & 7L;
    boolean checked = false;
    int titleColor = 0;
    int subtitleColor;
    String title;
    String subtitle;
    if (changed != 0L) {
      if (item != null) {
        checked = item.isChecked();
      }

      if (changed != 0L) {
        if (checked) {
          dirty |= 80L;
        } else {
          dirty |= 40L;
        }
      }

      // Both texts share one colour choice: a checked item uses the green resource, and an
      // unchecked or missing item uses light_grey.
      subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, checked ? ResourceIds.ColorIds.green:ResourceIds.ColorIds.light_grey);
      titleColor = ViewDataBinding.getColorFromResource(this.titleView, checked ? ResourceIds.ColorIds.green:ResourceIds.ColorIds.light_grey);
      // Texts are refreshed only for bits 1 or 4; a checked change alone (bit 2) leaves them as
      // they are and only recolours.
      if ((dirty & 5L) != 0L && item != null) {
        title = item.getTitle();
        subtitle = item.getSubtitle();
      } else {
        subtitle = null;
        title = null;
      }
    } else {
      subtitle = null;
      title = null;
      subtitleColor = 0;
    }

    if ((dirty & 5L) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, title);
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }

    // When none of bits 1, 2 or 4 is set, the zero colours and false state chosen above are never
    // applied.
    if ((dirty & 7L) != 0L) {
      this.titleView.setTextColor(titleColor);
      this.subtitleView.setTextColor(subtitleColor);
      CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
    }

    // Only a full rebind attaches the inverse listener, so it is set once rather than on every
    // item change.
    if ((dirty & 4L) != 0L) {
      CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener)null, this.checkedListener);
    }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        return this.onModelChanged((ButtonItem)object, fieldId);
      default:
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean handled = true;
    if (BR.item == variableId) {
      this.setItem((ButtonItem)variable);
    } else {
      handled = false;
    }

    return handled;
  }
}
