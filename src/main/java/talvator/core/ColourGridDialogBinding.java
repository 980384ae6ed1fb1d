/*
 * Binds the colour_grid_dialog_layout layout to a typed object holding its recycler view and a
 * bindable ColourGridViewModel. Variants without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking methods. Those methods
 * either inflate through ViewDataBinding.inflateInternal or attach to an existing view through
 * bind, then cast. Setting the model is left to a concrete subclass; getViewModel only reads the
 * field.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ui.AtakRecyclerView;

public abstract class ColourGridDialogBinding extends ViewDataBinding {
  @NonNull
  public final AtakRecyclerView recyclerView;

  /**
   * Null until a concrete subclass assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected ColourGridViewModel viewModel;

  /**
   * Hands the component, root and local field count to ViewDataBinding before keeping the recycler
   * view.
   */
  protected ColourGridDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AtakRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @Deprecated
  @NonNull
  public static ColourGridDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToParent, so the root is inflated unattached.
    return (ColourGridDialogBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.colour_grid_dialog_layout, null, false, component);
  }

  public static ColourGridDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColourGridDialogBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from colour_grid_dialog_layout.
    return (ColourGridDialogBinding)bind(component, view, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.colour_grid_dialog_layout);
  }

  @NonNull
  public static ColourGridDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ColourGridDialogBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ColourGridDialogBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ColourGridDialogBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.colour_grid_dialog_layout, parent, attachToParent, component);
  }

  public abstract void setViewModel(@Nullable ColourGridViewModel viewModel);

  @Nullable
  public ColourGridViewModel getViewModel() {
    return viewModel;
  }
}
