/*
 * Data-binding class for the image annotation dialog layout: it holds final references to the
 * layout's views and a bindable AnnotationStyleDialog model. Static inflate methods build an
 * instance from the layout resource through ViewDataBinding.inflateInternal, and bind methods
 * attach to a view that is already inflated. The overloads without a binding component pass
 * DataBindingUtil's default component, and setting the model is left to a concrete subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galdetix.android.gbr.facade.ResourceIds;
import com.galdetix.android.gbr.facade.image.annotation.DrawImageView;

public abstract class ImageAnnotationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollTop;

  @NonNull
  public final ScrollView scrollBottom;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final DrawImageView imageView;

  @NonNull
  public final LinearLayout buttonBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Returned as is by getModel, so it may be null.
   */
  @Bindable
  protected AnnotationStyleDialog model;

  /**
   * Stores each view reference after the ViewDataBinding constructor has run with the binding
   * component, root view and local field count.
   */
  protected ImageAnnotationDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ScrollView scrollTop,
      ScrollView scrollBottom, Guideline guideline, ConstraintLayout toolbarLayout,
      ImageButton backButton, DrawImageView imageView, LinearLayout buttonBar, TextView titleText,
      View divider, ImageButton closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.scrollTop = scrollTop;
    this.scrollBottom = scrollBottom;
    this.guideline = guideline;
    this.toolbarLayout = toolbarLayout;
    this.backButton = backButton;
    this.imageView = imageView;
    this.buttonBar = buttonBar;
    this.titleText = titleText;
    this.divider = divider;
    this.closeButton = closeButton;
  }

  /**
   * Abstract, so how the model reaches the bound views is decided by the concrete binding class.
   */
  public abstract void setModel(@Nullable AnnotationStyleDialog model);

  @Nullable
  public AnnotationStyleDialog getModel() {
    return model;
  }

  @NonNull
  public static ImageAnnotationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot are passed on unchanged; with attachToRoot false the root only supplies
   * layout parameters, as with LayoutInflater.
   */
  @NonNull
  public static ImageAnnotationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload is still what the three-argument inflate above calls.
   */
  @Deprecated
  @NonNull
  public static ImageAnnotationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ImageAnnotationDialogBinding>inflateInternal(inflater, ResourceIds.LayoutIds.image_annotation_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and no attaching, so the returned root view stays detached until the
   * caller adds it.
   */
  @Deprecated
  @NonNull
  public static ImageAnnotationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ImageAnnotationDialogBinding>inflateInternal(inflater, ResourceIds.LayoutIds.image_annotation_dialog, null, false, bindingComponent);
  }

  public static ImageAnnotationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind for the image annotation dialog layout id, so the
   * view has to come from that layout.
   */
  @Deprecated
  public static ImageAnnotationDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ImageAnnotationDialogBinding)bind(bindingComponent, view, ResourceIds.LayoutIds.image_annotation_dialog);
  }
}
