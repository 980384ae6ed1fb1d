/*
 * Android data-binding class for a layout holding one TextView and one EditText, which it exposes
 * as non-null final fields. Every bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with the same layout resource id. The overloads without a component argument
 * pass DataBindingUtil's default component. The class is abstract, so callers obtain instances
 * only through these static methods.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RamrodWodPrefDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText editText;

  /**
   * The fields are final and set only here, so a binding always refers to the views it was created
   * with.
   */
  protected RamrodWodPrefDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.editText = editText;
  }

  @NonNull
  public static RamrodWodPrefDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static RamrodWodPrefDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (RamrodWodPrefDialogBinding)bind(component, view, com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.ramrod_wod_pref_dialog_layout);
  }

  @NonNull
  public static RamrodWodPrefDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RamrodWodPrefDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  @NonNull
  public static RamrodWodPrefDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RamrodWodPrefDialogBinding)inflateInternal(inflater, com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.ramrod_wod_pref_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated()
  @NonNull
  public static RamrodWodPrefDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root with attachToRoot false, so the inflated view comes back unattached to
    // any parent.
    return (RamrodWodPrefDialogBinding)inflateInternal(inflater, com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.ramrod_wod_pref_dialog_layout, null, false, component);
  }
}
