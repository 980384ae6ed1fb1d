/*
 * Declares the abstract binding for the external-button selection dialog, exposing its recycler
 * view, its title text view and a bindable ListViewModel. Every static inflate and bind overload
 * ends in ViewDataBinding.inflateInternal or bind with R.layout.external_button_selection_dialog.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.R;
import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

public abstract class ExternalButtonSelectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AtakRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected ListViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ExternalButtonSelectionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AtakRecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  public abstract void setModel(@Nullable ListViewModel model);

  @Nullable
  public ListViewModel getModel() {
    // Null until a model has been set.
    return mModel;
  }

  @NonNull
  public static ExternalButtonSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExternalButtonSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExternalButtonSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExternalButtonSelectionDialogBinding>inflateInternal(inflater, R.layout.external_button_selection_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ExternalButtonSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is not added to any
    // container.
    return ViewDataBinding.<ExternalButtonSelectionDialogBinding>inflateInternal(inflater, R.layout.external_button_selection_dialog, null, false, component);
  }

  public static ExternalButtonSelectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExternalButtonSelectionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind call made with this layout's id.
    return (ExternalButtonSelectionDialogBinding)bind(component, view, R.layout.external_button_selection_dialog);
  }
}
