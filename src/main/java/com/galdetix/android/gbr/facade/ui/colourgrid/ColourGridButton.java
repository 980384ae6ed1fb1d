/*
 * A Button that owns a ColourGridViewModel and a ColourGridDialog, opens the dialog on that view
 * model when clicked, and redraws its text and background from the view model's selected colour.
 * Choices arrive through the colourBlocks binding adapter. A property-change callback reruns
 * updateDisplay whenever the view model reports BR.block. release clears the view model and drops
 * both references, after which the two accessors return null.
 */
package com.galdetix.android.gbr.facade.ui.colourgrid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.Observable;

import talvator.core.BR;
import talvator.core.ColorContrastModel;
import talvator.core.ColourGridDialog;
import talvator.core.ColourGridViewModel;
import talvator.core.StripedDrawables;

import com.galdetix.android.gbr.facade.ResourceIds;

import java.util.List;

// region Explanation
/**
 *
 * A button that opens ColourGridDialog when it's clicked.
 * Meant to be used in data-binding XML.
 *
 * You can add a list of blocks to be selected from:
 *    colourBlocks="@{TestClass.ScanColours}"
 * With no selected block it shows a placeholder text on a dark background.
 * A selected block with an optional colour is shown with a two-colour background,
 * otherwise the button is tinted with the block's colour.
 *
 */
// endregion

@SuppressLint("AppCompatCustomView")
public class ColourGridButton extends Button {
  private static final String placeholderText = "Click to select";

  private ColourGridViewModel viewModel;
  private ColourGridDialog colourGridDialog;

// region Constructors
  public ColourGridButton(Context context) {
    super(context);
    this.initialize();
  }

  public ColourGridButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initialize();
  }

  public ColourGridButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initialize();
  }
  // endregion

// region View
  private void initialize() {
    // Each constructor calls initialize, so every button gets its own view model and dialog, and
    // no selection is shared between buttons.
    this.viewModel = new ColourGridViewModel();
    this.colourGridDialog = new ColourGridDialog();

    this.viewModel.addOnPropertyChangedCallback(
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
          // Only changes to BR.block trigger a redraw; other property ids are ignored.
          if (i == BR.block) {
            ColourGridButton.onViewModelChanged(ColourGridButton.this);
          }
        }
      }
    );
    // The display is drawn once here so the button shows the current selection, or the
    // placeholder, before any property change arrives.
    this.updateDisplay();
    this.setupClickListener();
  }

  static void onViewModelChanged(ColourGridButton me) {
    me.updateDisplay();
  }

  private void setGradientBackground(int startColour, int endColour) {
    // The stripe drawable is sized from getWidth, which is zero before layout, so updateDisplay
    // reaches this only through postGradientBackground.
    Drawable background = StripedDrawables.createStripedDrawable(this.getWidth(), startColour, endColour);
    this.setBackground(background);
  }

  private Drawable getBackgroundDrawable() {
    return ResourcesCompat.getDrawable(
      this.getResources(),
      ResourceIds.DrawableIds.btn_dark_bg,
      null).mutate();
  }

  private void postGradientBackground(int startColour, int endColour) {
    // Posting to the view's message queue runs the stripe drawing later on the UI thread, after
    // the current pass. This gives the view a chance to have a width.
    this.post(() -> {
      this.setGradientBackground(startColour, endColour);
    });
  }

  private void onButtonClick(View v) {
    // The dialog receives this button's view model, so a pick made in the dialog reaches the
    // callback registered in initialize.
    this.colourGridDialog.show(v.getContext(), this.viewModel);
  }

  private void updateDisplay() {
    ColorContrastModel block = this.viewModel.getSelectedColour();
    // With no selection the button shows the placeholder text in white on the plain btn_dark
    // background.
    if (block == null) {
      this.setText(ColourGridButton.placeholderText);
      Drawable b = ResourcesCompat.getDrawable(
        this.getResources(),
        ResourceIds.DrawableIds.btn_dark,
        null);
      this.setBackground(b);
      this.setTextColor(0xffffffff);
    } else {
      this.setText(block.getTitle());
      // A block that has a second colour gets a two-colour striped background. Otherwise the dark
      // background is tinted with the block's single colour.
      if (block.getOptionalColour() != null) {
        this.postGradientBackground(block.getColour(), block.getOptionalColour());
      } else {
        this.setBackgroundTintedDrawable(block.getColour());
      }
      // The text colour comes from the block in both branches, so it follows the chosen
      // background.
      this.setTextColor(block.getTextColour());
    }
  }

  private void setupClickListener() {
    this.setOnClickListener(this::onButtonClick);
  }

  private void setBackgroundTintedDrawable(int colour) {
    Drawable b = this.getBackgroundDrawable();
    b.setTint(colour);
    this.setBackground(b);
  }

  // endregion

// region API:Data-Binding
  @BindingAdapter("colourBlocks")
  public static void setColourBlocks(ColourGridButton me, List<ColorContrastModel> colours) {
    me.setColourBlockList(colours);
  }

  private void setColourBlockList(List<ColorContrastModel> blocks) {
    this.viewModel.setColours(blocks);
  }
  // endregion

  public void release() {
    // The view model is cleared before the field is set to null, because nothing could reach it
    // afterwards. The click listener is removed so the dialog can no longer be opened with a null
    // view model.
    this.viewModel.clear();
    this.setOnClickListener(null);
    this.setBackground(null);
    this.colourGridDialog = null;
    this.viewModel = null;
  }

// region SpecialPurpose
  public ColourGridDialog getColourGridDialog() {
    return this.colourGridDialog;
  }

  public ColourGridViewModel getColourGridViewModel() {
    return this.viewModel;
  }
  // endregion
}
