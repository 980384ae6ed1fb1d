package com.galdetix.android.gbr.facade.ui.nstatecheckbox;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

import talvator.core.ToolDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Meant to be a small IconButton that cycles through an array of states (icons), and this information is
 * exposed to a binding API:
 * <pre>
 *   nState="@={myAction.myState}"
 * </pre>
 *
 * Note the double-ended binding ("@=", instead of just "@").
 * This will pick up state changes from the user's clicks, and push them back to the underlying
 *    object and field that it's bound to.
 * Changing the value in the field will get propagated the other way.
 *
 * The states will cycle through the array supplied by the setStates() method;
 *    after the last state it goes back to the first one.
 *
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class NStateCheckBox extends LinearLayout {

  private final InputMethodManager inputMethodManager;
  private final ImageView icon;
  private final TextView label;
  private final List<ToolDescriptor> states;
  private ToolDescriptor state;

// region Constructors
  public NStateCheckBox(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.states = new ArrayList<>();
    this.icon = new ImageView(context, attrs);
    this.label = new TextView(context, attrs);

    // These params apply only to the label: weight 1 gives it the remaining width, centred. The
    // icon keeps default params.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT);
    params.weight = 1.0f;
    params.gravity = Gravity.CENTER;

    this.setupIcon();

    this.addView(this.icon);
    this.addView(this.label, params);

    this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }
  // endregion

  // region DataBinding
  private static void onIconClickedForBinding(NStateCheckBox me, InverseBindingListener l, View v) {
    // The state is cycled before onChange, so the binding reads the new value through
    // getStateForBinding.
    me.cycleState();
    l.onChange();
  }

  @InverseBindingAdapter(attribute = "nState")
  public static ToolDescriptor getStateForBinding(NStateCheckBox me) {
    return me.getState();
  }

  @BindingAdapter(value = {"nStateAttrChanged"})
  public static void setListeners(NStateCheckBox me, InverseBindingListener l) {
    // This replaces the listener set in setupIcon, so each click cycles exactly once and also
    // notifies the binding.
    me.icon.setOnClickListener(v -> onIconClickedForBinding(me, l, v));
  }

  @BindingAdapter("nState")
  public static void setNState(NStateCheckBox me, ToolDescriptor d) {
    me.setState(d);
  }

  @BindingAdapter("labelVisibility")
  public static void setLabelVisibility(NStateCheckBox me, boolean visible) {
    me.setLabelVisible(visible);
  }
  // endregion

  // region View
  private void onIconClick(View v) {
    this.cycleState();
  }

  private void setupIcon() {
    this.icon.setClickable(true);
    this.icon.setFocusable(true);
    this.icon.setDefaultFocusHighlightEnabled(false);
    this.icon.setOnClickListener(this::onIconClick);
  }
  // endregion

  // region API
  public void cycleState() {
    // Focus is taken from any text field and the soft keyboard is hidden before the state changes.
    this.icon.requestFocusFromTouch();
    this.inputMethodManager.hideSoftInputFromWindow(this.getWindowToken(), 0);
    // A null state or one not in the list gives -1 here, so cycling restarts at the first state.
    // An empty list throws on get(0), so setStates must supply at least one state first.
    int currIndex = this.states.indexOf(this.state);
    int nextIndex = currIndex + 1;
    // Cycling wraps around: with 3 states, index 2 gives 3, which is greater than 2, so the next
    // state is index 0.
    if (nextIndex > this.states.size() - 1) {
      this.setState(this.states.get(0));
    } else {
      this.setState(this.states.get(nextIndex));
    }
  }

  public void setIconClickListener(View.OnClickListener l, NStateCheckBox n) {
    // This sets the listener on n's icon, not this one's, and replaces the cycling listener, so
    // clicks then no longer cycle on their own.
    n.icon.setOnClickListener(l);
  }

  public String getLabelText() {
    return this.label.getText().toString();
  }

  public boolean getLabelVisible() {
    return this.label.getVisibility() == View.VISIBLE;
  }

  public ToolDescriptor getState() {
    return this.state;
  }

  public void setLabelText(String text) {
    this.label.setText(text);
  }

  public void setLabelVisible(boolean visible) {
    if (visible) {
      this.label.setVisibility(View.VISIBLE);
    } else {
      this.label.setVisibility(View.GONE);
    }
  }

  public void setState(ToolDescriptor state) {
    // A null state throws below, after the field has already been set.
    this.state = state;
    this.icon.setImageDrawable(state.loadIcon(this.icon.getContext()));
    this.label.setText(state.getTitle());
    // getColour() is used directly as the label's colour int.
    this.label.setTextColor(state.getColour());
  }

  public void setStates(ToolDescriptor[] states) {
    // The current state is not changed. If it is missing from the new list, the next cycle starts
    // at the first entry.
    this.states.clear();
    this.states.addAll(Arrays.asList(states));
  }
  // endregion
}
