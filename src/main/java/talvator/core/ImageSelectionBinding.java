/*
 * Binds the image_selection layout to a typed object exposing its check box, container and image
 * view, with no model variable. Methods without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated component-taking ones. Those either
 * inflate through ViewDataBinding.inflateInternal or attach to an existing view through bind, then
 * cast to this type.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageView;

  /**
   * Hands the component, root and local field count to ViewDataBinding before storing the three
   * views.
   */
  protected ImageSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ConstraintLayout container, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.container = container;
    this.imageView = imageView;
  }

  public static ImageSelectionBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSelectionBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the image_selection layout.
    return (ImageSelectionBinding)bind(component, view, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_selection);
  }

  @NonNull
  public static ImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageSelectionBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageSelectionBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; the binding is returned either way.
    return (ImageSelectionBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_selection, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ImageSelectionBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false leaves the inflated root unattached.
    return (ImageSelectionBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_selection, null, false, component);
  }
}
