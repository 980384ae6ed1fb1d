/*
 * Data-binding class for the colour_block_item layout, holding its card, colour image and label
 * views plus a bindable ColorContrastModel item. Static inflate and bind methods create instances.
 * The overloads without a component fetch DataBindingUtil's default component and forward it to
 * the deprecated overloads that take one, and those pass the layout id to ViewDataBinding.
 * Subclasses supply setItem.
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

public abstract class ColourBlockItemBinding extends ViewDataBinding {
   @NonNull
   public final CardView cardView;
   @NonNull
   public final ImageView colourImage;
   @NonNull
   public final TextView label;
   @Bindable
   protected ColorContrastModel item;

   protected ColourBlockItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView colourImage, TextView label) {
      // localFieldCount goes straight to ViewDataBinding; the view fields are assigned once here
      // and are final afterwards.
      super(bindingComponent, root, localFieldCount);
      this.cardView = cardView;
      this.colourImage = colourImage;
      this.label = label;
   }

   @Deprecated
   @NonNull
   public static ColourBlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with a null parent and without attaching, so no parent layout params are applied
      // to the root view.
      return (ColourBlockItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.colour_block_item, null, false, component);
   }

   public static ColourBlockItemBinding bind(@NonNull View view) {
      // Use for a view that was already inflated from colour_block_item; the cast assumes the
      // returned binding is this type.
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ColourBlockItemBinding bind(@NonNull View view, @Nullable Object component) {
      return (ColourBlockItemBinding)ViewDataBinding.bind(component, view, ResourceIds.LayoutIds.colour_block_item);
   }

   @NonNull
   public static ColourBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ColourBlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot true the inflated view is added to root; with false, root only supplies
      // layout params and may be null.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ColourBlockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return (ColourBlockItemBinding)ViewDataBinding.inflateInternal(inflater, ResourceIds.LayoutIds.colour_block_item, root, attachToRoot, component);
   }

   public abstract void setItem(@Nullable ColorContrastModel item);

   @Nullable
   public ColorContrastModel getItem() {
      // Returns whatever the protected field holds, which is null until something assigns it.
      return this.item;
   }
}
