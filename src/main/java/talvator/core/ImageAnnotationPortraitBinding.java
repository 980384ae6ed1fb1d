/*
 * Holds typed references to the views of the portrait image-annotation dialog layout and to its
 * bound AnnotationStyleDialog, on top of the data binding library's ViewDataBinding. The inflate
 * and bind overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * They then forward to the overloads that take one, which call the ViewDataBinding helpers with
 * the same layout id and cast the result. setData is left abstract for a concrete binding class to
 * supply.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

public abstract class ImageAnnotationPortraitBinding extends ViewDataBinding {
   @Bindable
   protected AnnotationStyleDialog data;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final ScrollView headerScroll;
   @NonNull
   public final ScrollView bodyScroll;
   @NonNull
   public final ConstraintLayout buttonBar;
   @NonNull
   public final ImageButton closeButton;
   @NonNull
   public final DrawImageView imageView;
   @NonNull
   public final LinearLayout legend;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final View divider;
   @NonNull
   public final ImageButton saveButton;

   /**
    * Each view argument is stored as given into its final field, while bindingComponent, root and
    * localFieldCount go straight to ViewDataBinding.
    */
   protected ImageAnnotationPortraitBinding(
      Object bindingComponent,
      View root,
      int localFieldCount,
      ConstraintLayout container,
      ScrollView headerScroll,
      ScrollView bodyScroll,
      ConstraintLayout buttonBar,
      ImageButton closeButton,
      DrawImageView imageView,
      LinearLayout legend,
      TextView titleText,
      View divider,
      ImageButton saveButton
   ) {
      super(bindingComponent, root, localFieldCount);
      this.container = container;
      this.headerScroll = headerScroll;
      this.bodyScroll = bodyScroll;
      this.buttonBar = buttonBar;
      this.closeButton = closeButton;
      this.imageView = imageView;
      this.legend = legend;
      this.titleText = titleText;
      this.divider = divider;
      this.saveButton = saveButton;
   }

   @Deprecated
   @NonNull
   public static ImageAnnotationPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Inflates with no parent and without attaching, so the caller must add the returned root
      // view to a hierarchy itself.
      return (ImageAnnotationPortraitBinding)ViewDataBinding.inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_dialog_portrait, null, false, component);
   }

   public static ImageAnnotationPortraitBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ImageAnnotationPortraitBinding bind(@NonNull View view, @Nullable Object component) {
      // Binds an existing view using the same layout id as the inflate overloads.
      return (ImageAnnotationPortraitBinding)ViewDataBinding.bind(component, view, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_dialog_portrait);
   }

   @NonNull
   public static ImageAnnotationPortraitBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ImageAnnotationPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static ImageAnnotationPortraitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // When attachToParent is true the root is added to parent; the overloads without a ViewGroup
      // pass null and false here.
      return (ImageAnnotationPortraitBinding)ViewDataBinding.inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_dialog_portrait, parent, attachToParent, component);
   }

   public abstract void setData(@Nullable AnnotationStyleDialog data);

   @Nullable
   public AnnotationStyleDialog getData() {
      return this.data;
   }
}
