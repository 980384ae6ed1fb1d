/*
 * Maps Android layout resource ids and root-view tags to the binding classes that wrap inflated
 * views, for the androidx data binding runtime. A static SparseIntArray turns a resource id into a
 * small local constant from 1 to 24. The single-view getDataBinder switches on that constant,
 * checks the root view's tag against the expected "layout/<name>_0" string and builds the matching
 * binding. getLayoutId goes the other way, from a tag string back to a resource id, through
 * LayoutLookup, and convertBrIdToString names a numeric binding id through BindingIdNames. The
 * tables and the switch stay in step: each layout appears once in layoutIdMap, once in the switch
 * and once in layoutTags with the same tag string.
 */
package com.galdetix.android.gbr.facade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import talvator.core.ActionButtonsBinding;
import talvator.core.AnnotationDialogBinding;
import talvator.core.AnnotationDialogSettingsBinding;
import talvator.core.ButtonRowBinding;
import talvator.core.CardBinding;
import talvator.core.CheckableItemBinding;
import talvator.core.ColourBlocksBindingImpl;
import talvator.core.ContactRowBinding;
import talvator.core.ContentCardBinding;
import talvator.core.DateTimeEntryBinding;
import talvator.core.DrawingAccessBinding;
import talvator.core.ExpandableRowBinding;
import talvator.core.ExternalButtonSelectionDialogBinding2;
import talvator.core.ImageAnnotationDialogBindingImpl;
import talvator.core.ImageAnnotationEditTextBinding2;
import talvator.core.ImageItemBinding2;
import talvator.core.ImageSelectionItemBindingImpl;
import talvator.core.PrefsNameBinding;
import talvator.core.RadioGuideBinding;
import talvator.core.RecyclerBindingImpl;
import talvator.core.SelectorToolBinding;
import talvator.core.SingleSelectListItemDrawableBinding;
import talvator.core.StrokeWidthBinding;
import talvator.core.VolumeSeekBarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers the framework's lookups for this module's 24 layouts; every table it reads is static and
 * filled once, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 rather than 0 because layoutIdMap reports a missing key as 0, and
   * getDataBinder treats only values above 0 as known layouts.
   */
  private static final int LAYOUT_ALERT_DIALOG_BUTTON_LOOKALIKE = 1;

  private static final int LAYOUT_ANNOTATION_DIALOG_SETTINGS = 2;

  private static final int LAYOUT_COLOUR_BLOCK_ITEM = 3;

  private static final int LAYOUT_COLOUR_GRID_DIALOG_LAYOUT = 4;

  private static final int LAYOUT_DATASYNC_SHARING_DIALOG = 5;

  private static final int LAYOUT_DATE_TIME = 6;

  private static final int LAYOUT_EXPORT_PREFERENCE_DIALOG = 7;

  private static final int LAYOUT_EXTERNAL_BUTTON_ITEM = 8;

  private static final int LAYOUT_EXTERNAL_BUTTON_SELECTION_DIALOG = 9;

  private static final int LAYOUT_IMAGE_ANNOTATION_BUTTON = 10;

  private static final int LAYOUT_IMAGE_ANNOTATION_DIALOG = 11;

  private static final int LAYOUT_IMAGE_ANNOTATION_DIALOG_PORTRAIT = 12;

  private static final int LAYOUT_IMAGE_ANNOTATION_EDIT_TEXT = 13;

  private static final int LAYOUT_IMAGE_ITEM = 14;

  private static final int LAYOUT_IMAGE_SELECTION = 15;

  private static final int LAYOUT_RADIO_BUTTON_ROW = 16;

  private static final int LAYOUT_SHARING_CONTACT_GROUP_ITEM = 17;

  private static final int LAYOUT_SHARING_CONTACT_LIST_ITEM = 18;

  private static final int LAYOUT_SHARING_LAYOUT = 19;

  private static final int LAYOUT_SINGLE_SELECT_LIST_ITEM_DRAWABLE = 20;

  private static final int LAYOUT_STROKE_WIDTH_DIALOG = 21;

  private static final int LAYOUT_TILE_DIALOG_LAYOUT = 22;

  private static final int LAYOUT_TILE_ITEM = 23;

  /**
   * Highest local constant, equal to the count of layouts registered below; a new layout takes the
   * next value and needs a layoutIdMap entry, a switch case and a layoutTags entry.
   */
  private static final int LAYOUT_VOLUME_CONTROLS = 24;

  /**
   * Keys are resource ids from ResourceIds.LayoutIds and values are the local constants above; the
   * 24 passed in is only an initial capacity.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(24);

  static {
    // Runs once when the class is initialised, before any method can read layoutIdMap, so
    // getDataBinder never sees a partly filled table.
    layoutIdMap.put(ResourceIds.LayoutIds.alert_dialog_button_lookalike, LAYOUT_ALERT_DIALOG_BUTTON_LOOKALIKE);
    layoutIdMap.put(ResourceIds.LayoutIds.annotation_dialog_settings, LAYOUT_ANNOTATION_DIALOG_SETTINGS);
    layoutIdMap.put(ResourceIds.LayoutIds.colour_block_item, LAYOUT_COLOUR_BLOCK_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.colour_grid_dialog_layout, LAYOUT_COLOUR_GRID_DIALOG_LAYOUT);
    layoutIdMap.put(ResourceIds.LayoutIds.datasync_sharing_dialog, LAYOUT_DATASYNC_SHARING_DIALOG);
    layoutIdMap.put(ResourceIds.LayoutIds.date_time, LAYOUT_DATE_TIME);
    layoutIdMap.put(ResourceIds.LayoutIds.export_preference_dialog, LAYOUT_EXPORT_PREFERENCE_DIALOG);
    layoutIdMap.put(ResourceIds.LayoutIds.external_button_item, LAYOUT_EXTERNAL_BUTTON_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.external_button_selection_dialog, LAYOUT_EXTERNAL_BUTTON_SELECTION_DIALOG);
    layoutIdMap.put(ResourceIds.LayoutIds.image_annotation_button, LAYOUT_IMAGE_ANNOTATION_BUTTON);
    layoutIdMap.put(ResourceIds.LayoutIds.image_annotation_dialog, LAYOUT_IMAGE_ANNOTATION_DIALOG);
    layoutIdMap.put(ResourceIds.LayoutIds.image_annotation_dialog_portrait, LAYOUT_IMAGE_ANNOTATION_DIALOG_PORTRAIT);
    layoutIdMap.put(ResourceIds.LayoutIds.image_annotation_edit_text, LAYOUT_IMAGE_ANNOTATION_EDIT_TEXT);
    layoutIdMap.put(ResourceIds.LayoutIds.image_item, LAYOUT_IMAGE_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.image_selection, LAYOUT_IMAGE_SELECTION);
    layoutIdMap.put(ResourceIds.LayoutIds.radio_button_row, LAYOUT_RADIO_BUTTON_ROW);
    layoutIdMap.put(ResourceIds.LayoutIds.sharing_contact_group_item, LAYOUT_SHARING_CONTACT_GROUP_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.sharing_contact_list_item, LAYOUT_SHARING_CONTACT_LIST_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.sharing_layout, LAYOUT_SHARING_LAYOUT);
    layoutIdMap.put(ResourceIds.LayoutIds.single_select_list_item_drawable, LAYOUT_SINGLE_SELECT_LIST_ITEM_DRAWABLE);
    layoutIdMap.put(ResourceIds.LayoutIds.stroke_width_dialog, LAYOUT_STROKE_WIDTH_DIALOG);
    layoutIdMap.put(ResourceIds.LayoutIds.tile_dialog_layout, LAYOUT_TILE_DIALOG_LAYOUT);
    layoutIdMap.put(ResourceIds.LayoutIds.tile_item, LAYOUT_TILE_ITEM);
    layoutIdMap.put(ResourceIds.LayoutIds.volume_controls, LAYOUT_VOLUME_CONTROLS);
  }

  /**
   * Builds the binding for one inflated root view. Example: for layoutId equal to
   * ResourceIds.LayoutIds.date_time, layoutIdMap yields 6, the switch lands on LAYOUT_DATE_TIME,
   * and a tag of "layout/date_time_0" returns a new DateTimeEntryBinding wrapping the view, while
   * a tag of "layout/date_time_1" throws IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put, so a layout not registered above
    // gives 0 here.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Unregistered layouts skip every check and fall through to the final return, so the result
    // for them is null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered, so views of other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is reported with a RuntimeException before
      // any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string; String.equals returns false for any
      // object that is not a String, so a tag of another type also ends in that case's
      // IllegalArgumentException.
      switch(localizedLayoutId) {
        // Every case has the same shape: return the binding when the tag matches, otherwise throw
        // with the layout name and the tag received, so no case falls through into the next one.
        case  LAYOUT_ALERT_DIALOG_BUTTON_LOOKALIKE: {
          if ("layout/alert_dialog_button_lookalike_0".equals(tag)) {
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog_button_lookalike is invalid. Received: " + tag);
        }
        case  LAYOUT_ANNOTATION_DIALOG_SETTINGS: {
          if ("layout/annotation_dialog_settings_0".equals(tag)) {
            return new AnnotationDialogSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for annotation_dialog_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOUR_BLOCK_ITEM: {
          if ("layout/colour_block_item_0".equals(tag)) {
            return new ContentCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for colour_block_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COLOUR_GRID_DIALOG_LAYOUT: {
          if ("layout/colour_grid_dialog_layout_0".equals(tag)) {
            return new ColourBlocksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for colour_grid_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DATASYNC_SHARING_DIALOG: {
          if ("layout/datasync_sharing_dialog_0".equals(tag)) {
            return new RadioGuideBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for datasync_sharing_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DATE_TIME: {
          if ("layout/date_time_0".equals(tag)) {
            return new DateTimeEntryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for date_time is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPORT_PREFERENCE_DIALOG: {
          if ("layout/export_preference_dialog_0".equals(tag)) {
            return new PrefsNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for export_preference_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNAL_BUTTON_ITEM: {
          if ("layout/external_button_item_0".equals(tag)) {
            return new CheckableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for external_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNAL_BUTTON_SELECTION_DIALOG: {
          if ("layout/external_button_selection_dialog_0".equals(tag)) {
            return new ExternalButtonSelectionDialogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for external_button_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ANNOTATION_BUTTON: {
          if ("layout/image_annotation_button_0".equals(tag)) {
            return new ButtonRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_annotation_button is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ANNOTATION_DIALOG: {
          if ("layout/image_annotation_dialog_0".equals(tag)) {
            return new ImageAnnotationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_annotation_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ANNOTATION_DIALOG_PORTRAIT: {
          if ("layout/image_annotation_dialog_portrait_0".equals(tag)) {
            return new AnnotationDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_annotation_dialog_portrait is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ANNOTATION_EDIT_TEXT: {
          if ("layout/image_annotation_edit_text_0".equals(tag)) {
            return new ImageAnnotationEditTextBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for image_annotation_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_ITEM: {
          if ("layout/image_item_0".equals(tag)) {
            return new ImageItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGE_SELECTION: {
          if ("layout/image_selection_0".equals(tag)) {
            return new ImageSelectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_RADIO_BUTTON_ROW: {
          if ("layout/radio_button_row_0".equals(tag)) {
            return new DrawingAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for radio_button_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARING_CONTACT_GROUP_ITEM: {
          if ("layout/sharing_contact_group_item_0".equals(tag)) {
            return new ExpandableRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sharing_contact_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARING_CONTACT_LIST_ITEM: {
          if ("layout/sharing_contact_list_item_0".equals(tag)) {
            return new ContactRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sharing_contact_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARING_LAYOUT: {
          if ("layout/sharing_layout_0".equals(tag)) {
            return new SelectorToolBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sharing_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLE_SELECT_LIST_ITEM_DRAWABLE: {
          if ("layout/single_select_list_item_drawable_0".equals(tag)) {
            return new SingleSelectListItemDrawableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for single_select_list_item_drawable is invalid. Received: " + tag);
        }
        case  LAYOUT_STROKE_WIDTH_DIALOG: {
          if ("layout/stroke_width_dialog_0".equals(tag)) {
            return new StrokeWidthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stroke_width_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TILE_DIALOG_LAYOUT: {
          if ("layout/tile_dialog_layout_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TILE_ITEM: {
          if ("layout/tile_item_0".equals(tag)) {
            return new CardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tile_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VOLUME_CONTROLS: {
          if ("layout/volume_controls_0".equals(tag)) {
            return new VolumeSeekBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for volume_controls is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIdMap has no entry for layoutId, since every case returns or throws
    // and the switch covers all 24 constants the map can yield.
    return null;
  }

  /**
   * Multi-root variant: it returns null for a null or empty array and for an unregistered layout;
   * for a registered one it only checks that the first view has a tag, throwing when it does not
   * and otherwise still returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component,
      View[] views, int layoutId) {
    // This guard keeps views[0] below from throwing NullPointerException on a null array or
    // ArrayIndexOutOfBoundsException on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method, with 0 again meaning the layout is not registered.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the switch above: maps a root tag such as "layout/tile_item_0" to
   * ResourceIds.LayoutIds.tile_item, with 0 meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 straight away, the same value an unregistered tag gets below.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string, so a tag that differs in case or ends in "_1" instead of "_0"
    // yields null here.
    Integer tmpVal = LayoutLookup.layoutTags.get(tag);
    // The boxed Integer is tested before unboxing; returning tmpVal directly when it is null would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a numeric binding id, for example 13 gives "currentVolume"; an id outside 0 to 46 gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BindingIdNames.brIdNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call holding the mapper from the androidx data binding
   * base adapters library, so that library's layouts can be looked up alongside this module's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table; as a nested class its static block runs the first time
   * convertBrIdToString reads brIdNames, not when the outer class is initialised.
   */
  private static class BindingIdNames {
    /**
     * Ids run without gaps from 0 to 46, which is 47 entries, matching the initial capacity given
     * here.
     */
    static final SparseArray<String> brIdNames = new SparseArray<String>(47);

    static {
      // Id 0 holds "_all"; ids 1 to 46 follow the names in ASCII order, upper-case before
      // lower-case, which is why "externalButtons" comes before "externalbutton".
      brIdNames.put(0, "_all");
      brIdNames.put(1, "annotationsCurrentlyVisible");
      brIdNames.put(2, "blockColour");
      brIdNames.put(3, "blockSecondaryColour");
      brIdNames.put(4, "blocks");
      brIdNames.put(5, "buttonEnabled");
      brIdNames.put(6, "buttonIcon");
      brIdNames.put(7, "buttonLabel");
      brIdNames.put(8, "chosen");
      brIdNames.put(9, "colourBlocks");
      brIdNames.put(10, "component");
      brIdNames.put(11, "contact");
      brIdNames.put(12, "contacts");
      brIdNames.put(13, "currentVolume");
      brIdNames.put(14, "defaultText");
      brIdNames.put(15, "describable");
      brIdNames.put(16, "description");
      brIdNames.put(17, "dialog");
      brIdNames.put(18, "displayDateTime");
      brIdNames.put(19, "displayText");
      brIdNames.put(20, "drawable");
      brIdNames.put(21, "drawableTint");
      brIdNames.put(22, "enabled");
      brIdNames.put(23, "externalButtons");
      brIdNames.put(24, "externalbutton");
      brIdNames.put(25, "factory");
      brIdNames.put(26, "imageFile");
      brIdNames.put(27, "item");
      brIdNames.put(28, "multiPurposeButton");
      brIdNames.put(29, "opacityProgress");
      brIdNames.put(30, "opacityString");
      brIdNames.put(31, "paintable");
      brIdNames.put(32, "permissionMapping");
      brIdNames.put(33, "prompt");
      brIdNames.put(34, "secondaryView");
      brIdNames.put(35, "selected");
      brIdNames.put(36, "selectedBlock");
      brIdNames.put(37, "settingsEnabled");
      brIdNames.put(38, "sharedTo");
      brIdNames.put(39, "sharingVm");
      brIdNames.put(40, "strokeProgress");
      brIdNames.put(41, "strokeString");
      brIdNames.put(42, "textColour");
      brIdNames.put(43, "tool");
      brIdNames.put(44, "tools");
      brIdNames.put(45, "viewmodel");
      brIdNames.put(46, "vm");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId; like BindingIdNames it is
   * initialised on first use rather than with the outer class.
   */
  private static class LayoutLookup {
    /**
     * Holds one entry per registered layout, 24 in all, each keyed by its full tag string.
     */
    static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(24);

    static {
      // Each tag string here matches the one tested in the corresponding switch case, so any tag
      // getLayoutId resolves is also one getDataBinder accepts for that layout.
      layoutTags.put("layout/alert_dialog_button_lookalike_0", ResourceIds.LayoutIds.alert_dialog_button_lookalike);
      layoutTags.put("layout/annotation_dialog_settings_0", ResourceIds.LayoutIds.annotation_dialog_settings);
      layoutTags.put("layout/colour_block_item_0", ResourceIds.LayoutIds.colour_block_item);
      layoutTags.put("layout/colour_grid_dialog_layout_0", ResourceIds.LayoutIds.colour_grid_dialog_layout);
      layoutTags.put("layout/datasync_sharing_dialog_0", ResourceIds.LayoutIds.datasync_sharing_dialog);
      layoutTags.put("layout/date_time_0", ResourceIds.LayoutIds.date_time);
      layoutTags.put("layout/export_preference_dialog_0", ResourceIds.LayoutIds.export_preference_dialog);
      layoutTags.put("layout/external_button_item_0", ResourceIds.LayoutIds.external_button_item);
      layoutTags.put("layout/external_button_selection_dialog_0", ResourceIds.LayoutIds.external_button_selection_dialog);
      layoutTags.put("layout/image_annotation_button_0", ResourceIds.LayoutIds.image_annotation_button);
      layoutTags.put("layout/image_annotation_dialog_0", ResourceIds.LayoutIds.image_annotation_dialog);
      layoutTags.put("layout/image_annotation_dialog_portrait_0", ResourceIds.LayoutIds.image_annotation_dialog_portrait);
      layoutTags.put("layout/image_annotation_edit_text_0", ResourceIds.LayoutIds.image_annotation_edit_text);
      layoutTags.put("layout/image_item_0", ResourceIds.LayoutIds.image_item);
      layoutTags.put("layout/image_selection_0", ResourceIds.LayoutIds.image_selection);
      layoutTags.put("layout/radio_button_row_0", ResourceIds.LayoutIds.radio_button_row);
      layoutTags.put("layout/sharing_contact_group_item_0", ResourceIds.LayoutIds.sharing_contact_group_item);
      layoutTags.put("layout/sharing_contact_list_item_0", ResourceIds.LayoutIds.sharing_contact_list_item);
      layoutTags.put("layout/sharing_layout_0", ResourceIds.LayoutIds.sharing_layout);
      layoutTags.put("layout/single_select_list_item_drawable_0", ResourceIds.LayoutIds.single_select_list_item_drawable);
      layoutTags.put("layout/stroke_width_dialog_0", ResourceIds.LayoutIds.stroke_width_dialog);
      layoutTags.put("layout/tile_dialog_layout_0", ResourceIds.LayoutIds.tile_dialog_layout);
      layoutTags.put("layout/tile_item_0", ResourceIds.LayoutIds.tile_item);
      layoutTags.put("layout/volume_controls_0", ResourceIds.LayoutIds.volume_controls);
    }
  }
}
