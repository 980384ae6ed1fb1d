/*
 * A horizontal layout holding one clickable ImageView that shows one of three CheckState icons and
 * implements Checkable on top of that state. State changes from clicks, toggle, setChecked and the
 * data-binding adapter all go through setState, which redraws the icon through setStateNoNotify
 * and then tells the single registered listener. setStateNoNotify alone changes the icon without
 * notifying anyone.
 */
package com.galdetix.android.gbr.facade.ui.checkbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import talvator.core.CheckState;
import talvator.core.TriCheckBoxListener;

import com.galdetix.android.gbr.facade.ResourceIds;

public class TriCheckBox extends LinearLayout implements Checkable {

  private TriCheckBoxListener listener;

  private final ImageView icon;
  private CheckState state;

  public TriCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The icon is built with the same attrs as the layout, so XML attributes given to the checkbox
    // are also applied to the icon.
    this.icon = new ImageView(context, attrs);
    // init runs before any listener can be set, so the starting UNCHECKED state is applied with no
    // notification going out.
    init();
    this.addView(this.icon);
  }

  // region View
  private void onIconClick(View v) {
    // A click from INDETERMINATE goes to UNCHECKED, so clicks only alternate between checked and
    // unchecked. INDETERMINATE is reached only through setState, setStateNoNotify or the binding
    // adapter.
    switch (this.state) {
      case CHECKED:
        this.setState(CheckState.UNCHECKED);
        break;
      case UNCHECKED:
        this.setState(CheckState.CHECKED);
        break;
      case INDETERMINATE:
        this.setState(CheckState.UNCHECKED);
        break;
    }
  }

  private void init() {
    this.icon.setClickable(true);
    this.icon.setOnClickListener(this::onIconClick);
    this.setState(CheckState.UNCHECKED);
  }
  // endregion

  // region DataBinding
  @BindingAdapter("triCheckboxState")
  public static void setTriCheckboxState(TriCheckBox me, CheckState state) {
    me.setState(state);
  }
  // endregion

  // region API
  public CheckState getState() {
    return this.state;
  }

  @Override
  public boolean isChecked() {
    // INDETERMINATE reports false here, the same as UNCHECKED.
    return this.state == CheckState.CHECKED;
  }

  @Override
  public void setChecked(boolean checked) {
    this.setState(checked ? CheckState.CHECKED : CheckState.UNCHECKED);
  }

  public void setOnTriCheckChangedListener(TriCheckBoxListener listener) {
    this.listener = listener;
  }

  public void setState(CheckState state) {
    // The icon is updated before the listener runs, so a listener calling getState sees the new
    // value. The listener is called even when the state did not change.
    this.setStateNoNotify(state);
    if (this.listener != null) {
      this.listener.onCheckChanged(this, state);
    }
  }

  public void setStateNoNotify(CheckState state) {
    this.state = state;
    int idDrawable = -1;
    switch (state) {
      case CHECKED:
        idDrawable = ResourceIds.DrawableIds.ic_checked;
        break;
      case UNCHECKED:
        idDrawable = ResourceIds.DrawableIds.ic_unchecked;
        break;
      case INDETERMINATE:
        idDrawable = ResourceIds.DrawableIds.ic_indeterminate;
        break;
    }
    Drawable d = ContextCompat.getDrawable(this.icon.getContext(), idDrawable);
    // 0xffeeeeee is an opaque light grey in ARGB, applied to whichever of the three icons was
    // chosen.
    d.setTint(0xffeeeeee);
    this.icon.setImageDrawable(d);
  }

  @Override
  public void toggle() {
    // INDETERMINATE is handled like CHECKED here: both move to UNCHECKED.
    if (this.state == CheckState.UNCHECKED) {
      this.setState(CheckState.CHECKED);
    } else {
      this.setState(CheckState.UNCHECKED);
    }
  }
  // endregion
}
