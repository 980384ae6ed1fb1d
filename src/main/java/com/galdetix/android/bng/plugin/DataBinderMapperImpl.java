/*
 * Maps the plugin's two data-bound dialog layouts to their binding classes for the Android data
 * binding library. INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local number,
 * and the view's tag then selects the binding. getLayoutId goes the other way, from a tag string
 * to a resource id, and convertBrIdToString turns bindable-property ids into names.
 * collectDependencies returns the other mappers the library also uses.
 */
package com.galdetix.android.bng.plugin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import talvator.core.RamRodWodBinding;
import talvator.core.ResetWarningBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_RAMRODWODPREFDIALOGLAYOUT = 1;

  private static final int LAYOUT_RESETDATABASEDIALOG = 2;

  /**
   * Keys are the ids from ResourceIds.LayoutResourceIds; they are read in the static block below
   * when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.ramrod_wod_pref_dialog_layout, LAYOUT_RAMRODWODPREFDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.reset_database_dialog, LAYOUT_RESETDATABASEDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, reset_database_dialog maps to 2 and reaches the second case, while a layout
    // missing from the table maps to 0 and goes straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag throws, instead of being treated like an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_RAMRODWODPREFDIALOGLAYOUT: {
          // The tag must match exactly, including the _0 suffix; any other tag on this layout
          // throws rather than returning null.
          if("layout/ramrod_wod_pref_dialog_layout_0".equals(tag)) {
            return new RamRodWodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ramrod_wod_pref_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETDATABASEDIALOG: {
          if("layout/reset_database_dialog_0".equals(tag)) {
            return new ResetWarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_database_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; no branch here builds a
    // binding, so every path ends at return null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value the layout lookup
    // uses.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0..51, so an unknown id gives null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galdetix.android.gbr.facade.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * The keys 0 to 51 are consecutive, with _all at 0 and the property names after it in
     * alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "annotationsCurrentlyVisible");
      sKeys.put(2, "blockColour");
      sKeys.put(3, "blockSecondaryColour");
      sKeys.put(4, "blocks");
      sKeys.put(5, "buttonEnabled");
      sKeys.put(6, "buttonIcon");
      sKeys.put(7, "buttonLabel");
      sKeys.put(8, "chosen");
      sKeys.put(9, "colourBlocks");
      sKeys.put(10, "component");
      sKeys.put(11, "contact");
      sKeys.put(12, "contacts");
      sKeys.put(13, "coordSystemGroup");
      sKeys.put(14, "currentVolume");
      sKeys.put(15, "defaultText");
      sKeys.put(16, "describable");
      sKeys.put(17, "description");
      sKeys.put(18, "dialog");
      sKeys.put(19, "displayDateTime");
      sKeys.put(20, "displayText");
      sKeys.put(21, "drawable");
      sKeys.put(22, "drawableTint");
      sKeys.put(23, "enabled");
      sKeys.put(24, "externalButtons");
      sKeys.put(25, "externalbutton");
      sKeys.put(26, "factory");
      sKeys.put(27, "gpsAvailable");
      sKeys.put(28, "imageFile");
      sKeys.put(29, "item");
      sKeys.put(30, "multiPurposeButton");
      sKeys.put(31, "opacityProgress");
      sKeys.put(32, "opacityString");
      sKeys.put(33, "paintable");
      sKeys.put(34, "permissionMapping");
      sKeys.put(35, "prompt");
      sKeys.put(36, "resetting");
      sKeys.put(37, "secondaryView");
      sKeys.put(38, "selected");
      sKeys.put(39, "selectedBlock");
      sKeys.put(40, "selectedLocation");
      sKeys.put(41, "settingsEnabled");
      sKeys.put(42, "sharedTo");
      sKeys.put(43, "sharingVm");
      sKeys.put(44, "strokeProgress");
      sKeys.put(45, "strokeString");
      sKeys.put(46, "text");
      sKeys.put(47, "textColour");
      sKeys.put(48, "tool");
      sKeys.put(49, "tools");
      sKeys.put(50, "viewmodel");
      sKeys.put(51, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The tag strings here must match the ones checked in getDataBinder, and the ids must match
     * INTERNAL_LAYOUT_ID_LOOKUP. A new layout needs all three places updated together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/ramrod_wod_pref_dialog_layout_0", com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.ramrod_wod_pref_dialog_layout);
      sKeys.put("layout/reset_database_dialog_0", com.galdetix.android.bng.plugin.ResourceIds.LayoutResourceIds.reset_database_dialog);
    }
  }
}
