/*
 * Data-binding base class for the image annotation edit-text layout, exposing its EditText and two
 * bindable model variables. Subclasses implement the two setters, while the getters simply return
 * the protected fields. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ImageAnnotationEditTextBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @Bindable
  protected AnnotationStyleDialog labelModel;

  @Bindable
  protected DrawToolBase radioGuideModel;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which uses it to size its tracking of
   * observable fields.
   */
  protected ImageAnnotationEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  public abstract void setLabelModel(@Nullable AnnotationStyleDialog labelModel);

  @Nullable
  public AnnotationStyleDialog getLabelModel() {
    return labelModel;
  }

  public abstract void setRadioGuideModel(@Nullable DrawToolBase radioGuideModel);

  @Nullable
  public DrawToolBase getRadioGuideModel() {
    return radioGuideModel;
  }

  @Deprecated
  @NonNull
  public static ImageAnnotationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on this layout id producing a binding of this class; the other inflate
    // overloads all end here or in the overload just below.
    return (ImageAnnotationEditTextBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_edit_text, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ImageAnnotationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view comes back unattached to any
    // parent.
    return (ImageAnnotationEditTextBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_edit_text, null, false, component);
  }

  public static ImageAnnotationEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageAnnotationEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (ImageAnnotationEditTextBinding)bind(component, view, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.image_annotation_edit_text);
  }

  @NonNull
  public static ImageAnnotationEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageAnnotationEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
