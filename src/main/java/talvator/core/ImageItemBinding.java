/*
 * Abstract data-binding base for the image_item layout. It holds the image and title views and
 * three bindable variables (state, icon and item data), whose setters a concrete subclass
 * supplies. The static inflate and bind helpers create a binding or attach one to an existing view
 * for that layout. The shorter overloads fill in DataBindingUtil's default component and pass on
 * to the overloads that take a component.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class ImageItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  // variables
  @Bindable
  protected RecyclerLayoutHelper state;
  @Bindable
  protected Drawable icon;
  @Bindable
  protected MediaFile itemData;

  /**
   * The two view arguments are stored as given in the public final fields; the field count goes
   * unchanged to ViewDataBinding.
   */
  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleView = titleView;
  }

  /**
   * Each getter returns its protected field directly, so a subclass setter must write that field
   * for the getter to see the new value.
   */
  public abstract void setState(@Nullable RecyclerLayoutHelper state);

  @Nullable
  public RecyclerLayoutHelper getState() {
    return state;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return icon;
  }

  public abstract void setItemData(@Nullable MediaFile itemData);

  @Nullable
  public MediaFile getItemData() {
    return itemData;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.image_item,
        root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied to
    // the root view.
    return ViewDataBinding.<ImageItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.image_item,null, false, component);
  }

  public static ImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using the image_item layout id and casts the
    // result to this type.
    return (ImageItemBinding)bind(component, view, ResourceIds.LayoutIds.image_item);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload that takes a component, so the view is inflated detached and with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
