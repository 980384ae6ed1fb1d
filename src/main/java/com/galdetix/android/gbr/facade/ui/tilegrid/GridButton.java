/*
 * A Button that owns a SelectionViewModel and a BlocksDialog, opens the dialog on that view model
 * when clicked, and rewrites its label whenever the view model reports BR.selected. Items arrive
 * through the blocks binding adapter. updateText applies three rules in order, each able to
 * override the one before: the item's checked flag, whether the button has been clicked, and the
 * view model's loading flag. release removes the listeners and drops both references.
 */
package com.galdetix.android.gbr.facade.ui.tilegrid;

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
import talvator.core.BlocksDialog;
import talvator.core.ListItemViewModel;
import talvator.core.SelectionViewModel;

import com.galdetix.android.gbr.facade.ResourceIds;

import java.util.List;

// region Explanation
/**
 *
 * A button that opens a BlocksDialog when it's clicked.
 * Meant to be used in data-binding XML.
 *
 */
// endregion

@SuppressLint("AppCompatCustomView")
public class GridButton extends Button {
  private SelectionViewModel viewModel;
  private BlocksDialog gridDialog;

  /**
   * This flag is set on the first click and never cleared. From then on the title is shown unless
   * loading is true.
   */
  private boolean hasBeenClicked = false;

  // region Constructors
  public GridButton(Context context) {
    super(context);
    this.initialize();
  }

  public GridButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initialize();
  }

  public GridButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.initialize();
  }
  // endregion

  // region View
  private void initialize() {
    this.viewModel = new SelectionViewModel();
    this.gridDialog = new BlocksDialog();

    // Only changes to the selected property (the view model announces a pick as BR.selected) update the text. Other property changes are ignored.
    this.viewModel.addOnPropertyChangedCallback(
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable observable, int i) {
            if (i == BR.selected) {
              GridButton.onViewModelChanged(GridButton.this);
            }
          }
        }
    );
    // If nothing is selected yet, this call changes nothing, and the button keeps its default text
    // and background.
    this.updateText();
    this.setupClickListener();
  }

  static void onViewModelChanged(GridButton me) {
    me.updateText();
  }

  private void onButtonClick(View v) {
    // loading is cleared before the dialog opens, so a pick made from the dialog does not get
    // forced to the subtitle.
    this.viewModel.loading = false;
    this.gridDialog.show(v.getContext(), this.viewModel);
    // The flag is set only after show returns.
    this.hasBeenClicked = true;
  }

  private void updateText() {
    ListItemViewModel block = this.viewModel.getSelected();

    // With no selection, the previous text and background are left as they were.
    if (block != null) {
      // An unchecked item shows its subtitle, and a checked one shows its title.
      if (!block.getChecked()) {
        this.setText(block.getSubtitle());
      } else {
        this.setText(block.getTitle());
      }

      // After any click the title replaces the subtitle, whatever the checked flag says.
      if (this.hasBeenClicked) {
        this.setText(block.getTitle());
      }

      // loading overrides both earlier rules and is used up here. For example, with loading true,
      // a click already made and a checked item, the text goes title, title, then subtitle, and
      // loading returns to false, so the next update shows the title again.
      if (this.viewModel.loading) {
        this.setText(block.getSubtitle());
        this.viewModel.loading = false;
      }

      // The background and the white text colour are reapplied on every update that has a
      // selection.
      Drawable b = ResourcesCompat.getDrawable(
          this.getResources(),
          ResourceIds.DrawableIds.btn_dark,
          null);
      this.setBackground(b);
      this.setTextColor(0xffffffff);
    }
  }

  private void setupClickListener() {
    this.setOnClickListener(this::onButtonClick);
  }
  // endregion

  // region API:Data-Binding
  @BindingAdapter("blocks")
  public static void setBlocks(GridButton me, List<ListItemViewModel> blocks) {
    me.setBlockList(blocks);
  }

  private void setBlockList(List<ListItemViewModel> blocks) {
    this.viewModel.setItems(blocks);
  }
  // endregion

  public void release() {
    // Listeners are cleared before the view model reference is dropped, because nothing could
    // reach them afterwards. The click listener is removed so the dialog can no longer be opened
    // with a null view model.
    this.viewModel.clearListeners();
    this.setOnClickListener(null);
    this.setBackground(null);
    this.gridDialog = null;
    this.viewModel = null;
  }

  // region API:SpecialPurpose
  public SelectionViewModel getGridViewModel() {
    return this.viewModel;
  }
  // endregion
}
