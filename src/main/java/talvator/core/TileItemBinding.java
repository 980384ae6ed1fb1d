/*
 * Data-binding class for the tile item layout, exposing its card, image and label views and a
 * bindable ListItemViewModel. inflate builds the binding from the layout resource through
 * ViewDataBinding.inflateInternal and bind attaches it to an existing view, with the shorter
 * overloads supplying DataBindingUtil's default component.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;

public abstract class TileItemBinding extends ViewDataBinding {
  /**
   * Returned unchanged by getItem; the abstract setItem decides how a new item reaches the views.
   */
  @Bindable
  protected ListItemViewModel mItem;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  /**
   * The ViewDataBinding constructor runs first, then the three view references are stored.
   */
  protected TileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView image, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.image = image;
    this.label = label;
  }

  public abstract void setItem(@Nullable ListItemViewModel item);

  @Nullable
  public ListItemViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Still called by the three-argument inflate; attachToRoot true adds the inflated view to root.
   */
  @Deprecated
  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TileItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.tile_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view itself.
   */
  @Deprecated
  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TileItemBinding>inflateInternal(inflater, ResourceIds.LayoutIds.tile_item, null, false, bindingComponent);
  }

  public static TileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to be the root of the tile item layout for the cast to this type to succeed.
   */
  @Deprecated
  public static TileItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (TileItemBinding)bind(bindingComponent, view, ResourceIds.LayoutIds.tile_item);
  }
}
