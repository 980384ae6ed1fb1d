/*
 * Collects dialog settings through chained setters, each returning this, for other code to read
 * back through getters. The text and array setters ignore null or empty input, so a later empty
 * call never clears an earlier value. Description and footer also raise flags that record whether
 * a non-empty value was ever given.
 */
package talvator.core;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogBuilder {
  private boolean[] checkedItems;
  private String description;
  private Integer iconRes;
  private CharSequence[] items;
  private Drawable[] icons;
  private String subtitle;
  private String footer;
  private String title;
  private Integer focusViewId;
  /**
   * Boxed, so null means never set, which is distinct from index 0.
   */
  private Integer selectedIndex;
  private SelectorType selectorType;
  /**
   * Set only by setDescription and setFooter on non-empty text, and never reset to false
   * afterwards.
   */
  private boolean descriptionSet = false;
  private boolean footerSet = false;
  /**
   * Defaults to false until setCancelable is called.
   */
  private boolean cancelable;
  private View customView;
  private ConfirmCancelListener listener;

  public DialogBuilder setSubtitle(String subtitle) {
    // Null or empty leaves the previous subtitle: setSubtitle("a") then setSubtitle("") keeps "a".
    if (subtitle == null || subtitle.isEmpty()) {
      return this;
    }

    this.subtitle = subtitle;
    return this;
  }

  public DialogBuilder setFooter(String footer) {
    if (footer == null || footer.isEmpty()) {
      return this;
    }

    this.footer = footer;
    footerSet = true;
    return this;
  }

  public DialogBuilder setDescription(String description) {
    if (description == null || description.isEmpty()) {
      return this;
    }

    this.description = description;
    descriptionSet = true;
    return this;
  }

  /**
   * Unlike the other text setters, a null or empty title is stored, replacing any earlier one.
   */
  public DialogBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  public boolean[] getCheckedItems() {
    return checkedItems;
  }

  public Integer getFocusViewId() {
    return focusViewId;
  }

  public Integer getSelectedIndex() {
    return selectedIndex;
  }

  public SelectorType getSelectorType() {
    return selectorType;
  }

  public View getCustomView() {
    return customView;
  }

  public Integer getIconRes() {
    return iconRes;
  }

  public Drawable[] getIcons() {
    return icons;
  }

  public CharSequence[] getItems() {
    return items;
  }

  public ConfirmCancelListener getListener() {
    return listener;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getFooter() {
    return footer;
  }

  public String getDescription() {
    return description;
  }

  public String getTitle() {
    return title;
  }

  public boolean isFooterSet() {
    return footerSet;
  }

  public boolean isDescriptionSet() {
    return descriptionSet;
  }

  public boolean isCancelable() {
    return cancelable;
  }

  public DialogBuilder setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    return this;
  }

  /**
   * An empty array is ignored, keeping any earlier one. A non-empty one is stored by reference, so
   * later edits to it are seen by getCheckedItems.
   */
  public DialogBuilder setCheckedItems(boolean[] checkedItems) {
    if (checkedItems.length > 0) {
      this.checkedItems = checkedItems;
    }
    return this;
  }

  public DialogBuilder setFocusViewId(Integer focusViewId) {
    this.focusViewId = focusViewId;
    return this;
  }

  public DialogBuilder setSelectedIndex(Integer selectedIndex) {
    this.selectedIndex = selectedIndex;
    return this;
  }

  public DialogBuilder setSelectorType(SelectorType selectorType) {
    this.selectorType = selectorType;
    return this;
  }

  public DialogBuilder setCustomView(View view) {
    this.customView = view;
    return this;
  }

  public DialogBuilder setIconRes(Integer iconRes) {
    this.iconRes = iconRes;
    return this;
  }

  public DialogBuilder setIcons(Drawable[] icons) {
    // Same rule as setItems: only a non-null, non-empty array replaces the stored one.
    if (icons != null && icons.length > 0) {
      this.icons = icons;
    }
    return this;
  }

  public DialogBuilder setItems(CharSequence[] items) {
    if (items != null && items.length > 0) {
      this.items = items;
    }
    return this;
  }

  public DialogBuilder setListener(ConfirmCancelListener listener) {
    this.listener = listener;
    return this;
  }
}
