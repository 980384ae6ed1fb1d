/*
 * Binds the annotation_dialog_settings layout to a typed object that holds twelve view references,
 * fixed at construction, plus a bindable AnnotationStyleDialog model. The static methods either
 * inflate that layout or attach to a view already inflated from it. Each variant without a
 * component passes DataBindingUtil.getDefaultComponent() to its deprecated counterpart, which
 * calls ViewDataBinding's inflateInternal or bind and casts the result. A concrete subclass
 * supplies setViewModel, while getViewModel only reads the stored field.
 */
package talvator.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AnnotationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar opacitySeekBar;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final TextView strokeLabel;

  @NonNull
  public final AppCompatSeekBar strokeSeekBar;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline rightGuideline;

  /**
   * Stays null until a subclass assigns it; getViewModel returns it as is.
   */
  @Bindable
  protected AnnotationStyleDialog viewModel;

  /**
   * Passes the component, root and local field count to ViewDataBinding, then stores each view.
   * The parameter order differs from the field order, so callers must follow this signature.
   */
  protected AnnotationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, EditText valueInput, Guideline leftGuideline, Guideline centerGuideline,
      Guideline rightGuideline, AppCompatSeekBar opacitySeekBar, TextView opacityLabel,
      TextView strokeLabel, AppCompatSeekBar strokeSeekBar, TextView previewText, TextView titleLabel,
      TextView valueLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.valueInput = valueInput;
    this.leftGuideline = leftGuideline;
    this.centerGuideline = centerGuideline;
    this.rightGuideline = rightGuideline;
    this.opacitySeekBar = opacitySeekBar;
    this.opacityLabel = opacityLabel;
    this.strokeLabel = strokeLabel;
    this.strokeSeekBar = strokeSeekBar;
    this.previewText = previewText;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  @Deprecated
  @NonNull
  public static AnnotationSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false inflates the root without attaching it anywhere.
    return (AnnotationSettingsBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.annotation_dialog_settings, null, false, component);
  }

  public static AnnotationSettingsBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AnnotationSettingsBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout is annotation_dialog_settings.
    return (AnnotationSettingsBinding)bind(component, view, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.annotation_dialog_settings);
  }

  @NonNull
  public static AnnotationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AnnotationSettingsBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnnotationSettingsBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the root is added to parent; the binding is returned either way.
    return (AnnotationSettingsBinding)inflateInternal(inflater, com.galdetix.android.gbr.facade.ResourceIds.LayoutIds.annotation_dialog_settings, parent, attachToParent, component);
  }

  /**
   * Abstract here, so the model can only be set through a concrete subclass.
   */
  public abstract void setViewModel(@Nullable AnnotationStyleDialog viewModel);

  @Nullable
  public AnnotationStyleDialog getViewModel() {
    return viewModel;
  }
}
