/*
 * Holds integer identifiers as public static fields of nested holder classes, one class per kind
 * named by its class name, for other code to read by class and field name. Nothing here computes a
 * value. The only logic is the static initializer in StyleableIds, which fills two int arrays. The
 * index fields declared beside those arrays address positions in them, and each array element
 * repeats a value declared in AttrIds, so the three must be edited together. Every class has a
 * private constructor, so callers only ever reach the fields through the class names.
 */
package com.galdetix.android.gbr.facade;

public final class ResourceIds {
    /**
     * Private so the outer class cannot be instantiated; it only groups the nested holders under
     * one name.
     */
    private ResourceIds() {}

    /**
     * Holds a single identifier, and like every holder here it exposes its value as a mutable
     * static field rather than a constant.
     */
    public static final class ArrayIds {
        /**
         * These fields are static but not final, so they are not compile-time constants. The
         * compiler does not copy their values into callers, a caller reads whatever the field
         * holds at run time, and none of them can be used as a switch case label.
         */
        public static int wind_separation_alt_entries_values = 2130903042;

        private ArrayIds() {}
    }

    /**
     * Holds two groups of attribute identifiers. The mrb_ values run without gaps from 2130969310
     * to 2130969344, 35 in all, and the JV_ values run from 2130968576 to 2130968588, 13 in all.
     * The JV_ group is declared after the mrb_ group although its numbers are lower, so
     * declaration order does not follow numeric order across the two groups.
     */
    public static final class AttrIds {
        /**
         * Each mrb_ value below is repeated at the matching position of StyleableIds.RangeBar. For
         * example, mrb_barWeight is element 0 and mrb_tickTopLabels is element 34. If one of these
         * values changes, the array literal and the RangeBar_ index fields must change with it, or
         * an index would select a different attribute.
         */
        public static int mrb_barWeight = 2130969310;
        public static int mrb_connectingLineColor = 2130969311;
        public static int mrb_connectingLineColors = 2130969312;
        public static int mrb_connectingLineWeight = 2130969313;
        public static int mrb_leftThumbColor = 2130969314;
        public static int mrb_minThumbDistance = 2130969315;
        public static int mrb_onlyOnDrag = 2130969316;
        public static int mrb_pinColor = 2130969317;
        public static int mrb_pinMaxFont = 2130969318;
        public static int mrb_pinMinFont = 2130969319;
        public static int mrb_pinPadding = 2130969320;
        public static int mrb_pinRadius = 2130969321;
        public static int mrb_pinTextColor = 2130969322;
        public static int mrb_rangeBar = 2130969323;
        public static int mrb_rangeBarColor = 2130969324;
        public static int mrb_rangeBarPaddingBottom = 2130969325;
        public static int mrb_rangeBar_rounded = 2130969326;
        public static int mrb_rightThumbColor = 2130969327;
        public static int mrb_temporaryPins = 2130969328;
        public static int mrb_thumbBoundaryColor = 2130969329;
        public static int mrb_thumbBoundarySize = 2130969330;
        public static int mrb_thumbColor = 2130969331;
        public static int mrb_thumbSize = 2130969332;
        public static int mrb_tickBottomLabels = 2130969333;
        public static int mrb_tickColors = 2130969334;
        public static int mrb_tickDefaultColor = 2130969335;
        public static int mrb_tickDefaultLabel = 2130969336;
        public static int mrb_tickEnd = 2130969337;
        public static int mrb_tickHeight = 2130969338;
        public static int mrb_tickInterval = 2130969339;
        public static int mrb_tickLabelColor = 2130969340;
        public static int mrb_tickLabelSelectedColor = 2130969341;
        public static int mrb_tickLabelSize = 2130969342;
        public static int mrb_tickStart = 2130969343;
        /**
         * Last of the mrb_ run; its value equals the final element of StyleableIds.RangeBar, which
         * is why RangeBar_mrb_tickTopLabels is 34.
         */
        public static int mrb_tickTopLabels = 2130969344;
        /**
         * Each JV_ value below is repeated, in this order, in StyleableIds.JoystickView. For
         * example, JV_buttonImage, 2130968584, sits at index 8, the value of
         * JoystickView_JV_buttonImage.
         */
        public static int JV_autoReCenterButton = 2130968576;
        public static int JV_backgroundColor = 2130968577;
        public static int JV_backgroundSizeRatio = 2130968578;
        public static int JV_borderAlpha = 2130968579;
        public static int JV_borderColor = 2130968580;
        public static int JV_borderWidth = 2130968581;
        public static int JV_buttonColor = 2130968582;
        public static int JV_buttonDirection = 2130968583;
        public static int JV_buttonImage = 2130968584;
        public static int JV_buttonSizeRatio = 2130968585;
        public static int JV_buttonStickToBorder = 2130968586;
        public static int JV_enabled = 2130968587;
        /**
         * Last of the JV_ run, repeated as element 12 of StyleableIds.JoystickView.
         */
        public static int JV_fixedCenter = 2130968588;

        /**
         * Private so the holder is used only through its static fields.
         */
        private AttrIds() {}
    }

    /**
     * In declaration order each value is larger than the one before, but the sequence has gaps.
     * For example, black is 2131099679 and bright_green is 2131099686, so one entry's identifier
     * cannot be found by adding one to its neighbour's.
     */
    public static final class ColorIds {
        public static int black = 2131099679;
        public static int bright_green = 2131099686;
        public static int btn_dark_border = 2131099687;
        public static int btn_dark_border_selected = 2131099688;
        /**
         * The same field name appears in DrawableIds with a different value, 2131230824, so the
         * holder class named at the call site decides which identifier is used.
         */
        public static int btn_dark_disabled = 2131099689;
        public static int btn_dark_toolbar_grey_disabled = 2131099690;
        public static int btn_gradient_end = 2131099691;
        public static int dark_grey = 2131099699;
        public static int dark_red = 2131099700;
        public static int error = 2131099743;
        public static int green = 2131099748;
        public static int info = 2131099751;
        public static int light_blue = 2131099752;
        public static int light_grey = 2131099753;
        public static int list_item_selected_blue = 2131099754;
        /**
         * The values jump here from 2131099754 to 2131100177, another sign that neighbouring
         * fields need not hold neighbouring numbers.
         */
        public static int med_grey = 2131100177;
        public static int red = 2131100238;
        public static int seekbar_progress_default_grey = 2131100245;
        public static int seekbar_progress_green = 2131100246;
        public static int success = 2131100247;
        public static int tak_yellow_text = 2131100254;
        public static int transparent = 2131100260;
        public static int transparent_60_black = 2131100261;
        public static int warning = 2131100262;
        public static int white = 2131100263;
        public static int yellow = 2131100264;

        /**
         * Private so the holder is used only through its static fields.
         */
        private ColorIds() {}
    }

    /**
     * Values rise with declaration order but skip numbers in several places, for example from
     * 2131165267 to 2131165271. Each field therefore has to be referenced by name.
     */
    public static final class DimenIds {
        /**
         * auto_margin and auto_margin2 are adjacent identifiers, but nothing in this class ties
         * the values they name to each other.
         */
        public static int auto_margin = 2131165264;
        public static int auto_margin2 = 2131165265;
        public static int border_radius = 2131165266;
        public static int border_width = 2131165267;
        public static int category_btn_size_big = 2131165271;
        public static int circle_indicator_height = 2131165272;
        public static int draper_font = 2131165326;
        public static int draper_large_font = 2131165327;
        public static int draper_small_font = 2131165328;
        public static int draper_title_font = 2131165329;
        public static int draper_verylarge_font = 2131165330;
        public static int font_size_large = 2131165334;
        public static int font_size_larger = 2131165335;
        public static int font_size_normal = 2131165336;
        public static int font_size_small = 2131165337;
        public static int font_size_smallest = 2131165338;
        public static int footer_height = 2131165339;
        public static int form_btn_width_height = 2131165340;
        public static int form_label_width = 2131165341;
        public static int form_small_btn_padding = 2131165342;
        public static int form_small_btn_width_height = 2131165343;
        public static int half_spacing = 2131165344;
        public static int icon_small = 2131165352;
        public static int icon_tiny = 2131165353;
        /**
         * This identifier keeps its own value, 2131165516, and is not a sentinel; code that
         * compares against it compares against this number only.
         */
        public static int match_constraints = 2131165516;
        public static int nav_button_size = 2131165751;
        public static int nav_child_button_size = 2131165752;
        public static int nav_child_padding = 2131165753;
        public static int nav_child_pointer_padding = 2131165754;
        public static int nav_child_width = 2131165755;
        public static int nav_dex_slider_width = 2131165756;
        public static int nav_slider_icon_size = 2131165757;
        public static int nav_zoom_button_height = 2131165758;
        public static int range_bar_angle = 2131165759;
        public static int range_bar_no_radius = 2131165760;
        public static int range_bar_padding = 2131165761;
        public static int range_bar_small_padding = 2131165762;
        public static int range_bar_standard_radius = 2131165763;
        public static int range_bar_tiny_radius = 2131165764;
        public static int seekbar_height = 2131165765;
        public static int seekbar_thumb_width_height = 2131165766;
        public static int small_spacing = 2131165767;
        /**
         * spacing and spacing_x2 through spacing_x5 hold consecutive identifiers, 2131165768 to
         * 2131165772. The suffix is part of the name only, and nothing here multiplies anything.
         */
        public static int spacing = 2131165768;
        public static int spacing_x2 = 2131165769;
        public static int spacing_x3 = 2131165770;
        public static int spacing_x4 = 2131165771;
        public static int spacing_x5 = 2131165772;
        public static int subject_type_btn_size_med = 2131165773;
        public static int subject_type_btn_size_small = 2131165774;
        public static int tab_btn_size_medium = 2131165775;
        public static int tab_list_btn_size_medium = 2131165776;
        public static int text_widget_border_spacing = 2131165790;
        public static int text_widget_font_size = 2131165792;
        public static int tile_item_image_size = 2131165793;

        /**
         * Private so the holder is used only through its static fields.
         */
        private DimenIds() {}
    }

    /**
     * Values rise with declaration order, with gaps. Several names also exist in ColorIds with
     * different values, so a field must be read from the holder that matches the kind of item the
     * caller expects.
     */
    public static final class DrawableIds {
        public static int accordion_list_bg = 2131230812;
        public static int accordion_title_bg = 2131230813;
        public static int blank_icon = 2131230816;
        public static int border_image_selected = 2131230817;
        public static int btn_dark = 2131230822;
        public static int btn_dark_bg = 2131230823;
        /**
         * Shares its name with ColorIds.btn_dark_disabled, which is 2131099689. This one is
         * 2131230824, so the two cannot be swapped.
         */
        public static int btn_dark_disabled = 2131230824;
        public static int btn_dark_error = 2131230825;
        public static int btn_dark_long_press = 2131230826;
        public static int btn_dark_long_press_bg = 2131230827;
        public static int btn_dark_long_press_bg_small = 2131230828;
        public static int btn_dark_long_press_selected = 2131230829;
        public static int btn_dark_outline = 2131230830;
        public static int btn_dark_outline_bg = 2131230831;
        public static int btn_dark_outline_disabled = 2131230832;
        public static int btn_dark_outline_selected = 2131230833;
        public static int btn_dark_selected = 2131230834;
        public static int btn_dark_text = 2131230835;
        public static int btn_dark_text_bg = 2131230836;
        public static int btn_dark_toolbar = 2131230837;
        public static int btn_grey = 2131230838;
        public static int btn_toolbar_dark_disabled = 2131230843;
        public static int ic_annotation_atak_delete = 2131230850;
        public static int ic_annotation_paintable = 2131230851;
        public static int ic_arrow_down = 2131230852;
        public static int ic_arrow_up = 2131230853;
        public static int ic_baseline_error_outline_480 = 2131230854;
        public static int ic_checked = 2131230855;
        public static int ic_close = 2131230857;
        public static int ic_download_wind = 2131230858;
        public static int ic_file = 2131230859;
        public static int ic_indeterminate = 2131230860;
        public static int ic_lock = 2131230862;
        public static int ic_lock_open = 2131230863;
        public static int ic_pick_date = 2131230871;
        public static int ic_pick_time = 2131230872;
        public static int ic_server_error = 2131230873;
        public static int ic_server_success = 2131230874;
        public static int ic_unchecked = 2131230875;
        public static int ic_undo = 2131230876;
        public static int ic_visible_false = 2131230877;
        public static int ic_visible_true = 2131230878;
        public static int icon_add = 2131230879;
        public static int icon_arrow_down = 2131230880;
        public static int icon_crosshair = 2131230883;
        public static int icon_footer_close = 2131230884;
        public static int icon_settings = 2131230886;
        public static int icon_volume_down = 2131230888;
        public static int icon_volume_muted = 2131230889;
        public static int icon_volume_up = 2131230890;
        public static int list_item = 2131230891;
        public static int list_item_selected = 2131230892;
        public static int long_press_corner = 2131230893;
        public static int long_press_corner_large = 2131230894;
        public static int panto_normal = 2131230924;
        public static int radio_disabled = 2131230925;
        public static int rangebar_rotate = 2131230926;
        public static int rangebar_roundrect = 2131230927;
        public static int seekbar_bar = 2131230928;
        public static int seekbar_thumb = 2131230929;
        public static int spinner_dark = 2131230930;
        public static int spinner_dark_bg = 2131230931;
        public static int text_prompt_bg = 2131230933;

        /**
         * Private so the holder is used only through its static fields.
         */
        private DrawableIds() {}
    }

    /**
     * View identifiers, rising with declaration order and with gaps. Two names here reappear in
     * other holders with different numbers, radio_button_row in LayoutIds and text in StyleIds.
     * Only the holder class name tells them apart at a call site.
     */
    public static final class ViewIds {
        public static int annotationLayout = 2131296300;
        public static int annotationOpacityEditText = 2131296301;
        public static int annotationSizeEditText = 2131296302;
        public static int btnAnnotateImage = 2131296328;
        public static int btnDate = 2131296329;
        public static int btnId = 2131296330;
        public static int btnReadableName = 2131296331;
        public static int btnTime = 2131296332;
        public static int buttonLineVertical = 2131296333;
        public static int buttonSVWrapper = 2131296335;
        /**
         * The field name is kept exactly as declared; callers must spell it the same way to
         * compile.
         */
        public static int buttonSettinsWrapper = 2131296336;
        public static int button_horizontal_sep = 2131296337;
        public static int button_vertical_sep = 2131296338;
        public static int cancelButton = 2131296341;
        public static int chkImageSelected = 2131296359;
        public static int clImageCarouselImage = 2131296361;
        public static int confirmButton = 2131296369;
        public static int contact_name = 2131296372;
        public static int crdBlock = 2131296381;
        public static int crdColourBlock = 2131296382;
        public static int dialogFrame = 2131296400;
        public static int dialog_buttons = 2131296401;
        public static int disableRadio = 2131296407;
        public static int disableRadioGuide = 2131296408;
        public static int disableRadioLabel = 2131296409;
        public static int drawable = 2131296420;
        public static int drawingShapeStrokeSeek = 2131296421;
        public static int drawingShapeStrokeText = 2131296422;
        public static int dropdownReceiver = 2131296423;
        public static int editText1 = 2131296431;
        public static int editText2 = 2131296432;
        public static int editTextAnnotateImage = 2131296433;
        public static int expandable_list = 2131296444;
        public static int extraButtons = 2131296446;
        public static int faceTextView = 2131296447;
        public static int groupIndicator = 2131296472;
        public static int guideline = 2131296476;
        public static int guideline2 = 2131296477;
        public static int guidelineBottom = 2131296478;
        public static int guidelineLeft = 2131296479;
        public static int guidelineRight = 2131296480;
        public static int heightSpinnersLayout = 2131296482;
        public static int heightTextView = 2131296483;
        public static int horizontalScrollView = 2131296489;
        public static int icon = 2131296491;
        public static int image = 2131296495;
        public static int imageAnnotationWrapper = 2131296496;
        public static int imageSettingsButton = 2131296497;
        public static int imageView = 2131296498;
        public static int image_name = 2131296499;
        public static int imgAnnotateImage = 2131296500;
        public static int imgItem = 2131296501;
        public static int imgRvImage = 2131296502;
        public static int isEnabled = 2131296507;
        public static int ivLongPressable = 2131296509;
        public static int layoutButtons = 2131296517;
        public static int listTitle = 2131296525;
        public static int list_group = 2131296526;
        public static int middleRightGuideline = 2131296555;
        public static int mute_icon = 2131296588;
        public static int opacitySeekBar = 2131296609;
        public static int opacityText = 2131296610;
        public static int ownerLabel = 2131296614;
        public static int ownerRadio = 2131296615;
        public static int ownerRadioGuide = 2131296616;
        public static int prefsNameInput = 2131296631;
        public static int progress_shape = 2131296635;
        public static int prompt = 2131296636;
        /**
         * Same name as LayoutIds.radio_button_row, but this value is 2131296638 and the layout one
         * is 2131492979.
         */
        public static int radio_button_row = 2131296638;
        public static int readLabel = 2131296645;
        public static int readRadio = 2131296646;
        public static int readRadioGuide = 2131296647;
        public static int readWriteLabel = 2131296648;
        public static int readWriteRadio = 2131296649;
        public static int readWriteRadioGuide = 2131296650;
        public static int resizer = 2131296654;
        public static int rvBlocks = 2131296661;
        public static int rvColourBlocks = 2131296662;
        public static int rvExternalButtons = 2131296663;
        public static int settingsTitle = 2131296687;
        public static int sharingLayout = 2131296690;
        public static int sharing_contact_list_item_layout = 2131296691;
        public static int showHideAnnotations = 2131296694;
        public static int singleListItemDrawable = 2131296698;
        public static int sizeSeekBar = 2131296699;
        public static int sizeText = 2131296700;
        public static int subjectTitle = 2131296728;
        /**
         * Same name as StyleIds.text, but this value is 2131296737 and the style one is
         * 2131690548.
         */
        public static int text = 2131296737;
        public static int textView2 = 2131296744;
        public static int textView3 = 2131296745;
        public static int thinTextView = 2131296756;
        public static int tilPassword = 2131296757;
        public static int title = 2131296758;
        public static int txtDateTime = 2131296774;
        public static int txtItemLabel = 2131296775;
        public static int txtName = 2131296776;
        public static int txtNoExternalButtons = 2131296777;
        public static int view_line_separator = 2131296785;
        public static int volumeBar = 2131296791;
        public static int volume_up_icon = 2131296792;

        /**
         * Private so the holder is used only through its static fields.
         */
        private ViewIds() {}
    }

    /**
     * Holds one identifier. Its value is an identifier like the others, not the integer it names.
     */
    public static final class IntegerIds {
        public static int tag_selected = 2131361846;

        /**
         * Private so the holder is used only through its static fields.
         */
        private IntegerIds() {}
    }

    /**
     * Layout identifiers, in rising order with gaps, for example from 2131492898 to 2131492914.
     */
    public static final class LayoutIds {
        public static int alert_dialog_button_lookalike = 2131492892;
        public static int annotation_dialog_settings = 2131492893;
        public static int colour_block_item = 2131492894;
        public static int colour_grid_dialog_layout = 2131492895;
        public static int datasync_sharing_dialog = 2131492897;
        public static int date_time = 2131492898;
        public static int export_preference_dialog = 2131492914;
        public static int external_button_item = 2131492915;
        public static int external_button_selection_dialog = 2131492916;
        public static int generic_double_spinner_dialog = 2131492917;
        public static int generic_double_text_input_dialog = 2131492918;
        public static int generic_image_dialog = 2131492919;
        public static int generic_number_input_dialog = 2131492920;
        public static int generic_password_text_input_dialog = 2131492921;
        public static int generic_single_spinner_dialog = 2131492922;
        public static int generic_text_input_dialog = 2131492923;
        public static int generic_zoomable_image_dialog = 2131492924;
        public static int image_annotation_button = 2131492925;
        public static int image_annotation_dialog = 2131492926;
        public static int image_annotation_dialog_portrait = 2131492927;
        public static int image_annotation_edit_text = 2131492928;
        public static int image_item = 2131492929;
        public static int image_selection = 2131492930;
        /**
         * Same name as ViewIds.radio_button_row, but this value is 2131492979 and the view one is
         * 2131296638, so the holder class decides which is used.
         */
        public static int radio_button_row = 2131492979;
        public static int sharing_contact_group_item = 2131492986;
        public static int sharing_contact_list_item = 2131492987;
        public static int sharing_layout = 2131492988;
        public static int single_select_list_item = 2131492989;
        public static int single_select_list_item_drawable = 2131492990;
        public static int spinner_dropdown_item = 2131492991;
        public static int spinner_dropdown_item_small = 2131492992;
        public static int spinner_selected_item = 2131492993;
        public static int spinner_selected_item_small = 2131492994;
        public static int stroke_width_dialog = 2131492995;
        public static int tile_dialog_layout = 2131493014;
        public static int tile_item = 2131493015;
        public static int volume_controls = 2131493016;

        /**
         * Private so the holder is used only through its static fields.
         */
        private LayoutIds() {}
    }

    /**
     * String identifiers in rising order with gaps. Each field holds only an identifier; none of
     * the text or addresses the names suggest is present in this class.
     */
    public static final class StringIds {
        public static int annotation_settings = 2131623965;
        public static int apply_changes = 2131623970;
        public static int change_ownership_description = 2131623975;
        public static int confirm_change_of_mission_ownership = 2131623982;
        public static int confirm_disabling_of_mission = 2131623983;
        public static int connected_ptt_buttons = 2131623984;
        public static int contact_type = 2131623985;
        public static int failed_upload = 2131623994;
        public static int markschulze_base_url = 2131624021;
        public static int markschulze_inside_conus = 2131624022;
        public static int markschulze_outside_conus = 2131624023;
        public static int minus = 2131624044;
        public static int no_access = 2131624081;
        public static int no_external_buttons_connected = 2131624082;
        public static int owner = 2131624087;
        public static int owner_permissions = 2131624088;
        public static int password_incorrect = 2131624089;
        public static int percent = 2131624095;
        public static int permissionDialogMessage = 2131624096;
        public static int permissionDialogTitle = 2131624097;
        public static int permissions_disabled_for_group_description = 2131624098;
        public static int permissions_title = 2131624099;
        public static int plus = 2131624100;
        public static int read = 2131624115;
        public static int read_and_write_permissions = 2131624116;
        public static int read_only_permissions = 2131624117;
        public static int read_write = 2131624118;
        public static int size = 2131624122;
        public static int successful_upload = 2131624123;
        public static int unshare = 2131624125;
        /**
         * The five wind_data_ and windsaloft_ fields hold consecutive identifiers, 2131624127 to
         * 2131624131.
         */
        public static int wind_data_hours_label = 2131624127;
        public static int wind_data_offset_cancel_button_text = 2131624128;
        public static int wind_data_offset_confirm_button_text = 2131624129;
        public static int wind_data_offset_dialog_title = 2131624130;
        public static int windsaloft_url = 2131624131;
        public static int x = 2131624132;

        /**
         * Private so the holder is used only through its static fields.
         */
        private StringIds() {}
    }

    /**
     * Style identifiers in rising declaration order, with a large gap from 2131689789 to
     * 2131690530 between the capitalised names and the lower-case ones.
     */
    public static final class StyleIds {
        public static int ATAKEditText = 2131689472;
        public static int TalvaTorTheme = 2131689473;
        public static int ATAKSpinner = 2131689474;
        public static int ATAKSpinnerItem = 2131689475;
        public static int ATAKTheme = 2131689476;
        public static int ActionBarViewImageButton = 2131689477;
        public static int AppBaseTheme = 2131689486;
        public static int AppTheme = 2131689487;
        public static int FullDropdownStyle = 2131689753;
        public static int MaterialComponentTheme = 2131689773;
        public static int RadioSubTitle = 2131689788;
        public static int RadioTitle = 2131689789;
        public static int alertError = 2131690530;
        public static int alertInfo = 2131690531;
        public static int alertSuccess = 2131690532;
        public static int alertWarning = 2131690533;
        public static int containedLongPressPrimaryButton = 2131690534;
        public static int containedPrimaryButton = 2131690535;
        public static int containedToolbarButton = 2131690536;
        public static int darkButton = 2131690537;
        public static int editTextView = 2131690538;
        public static int formLabels = 2131690539;
        public static int outlinePrimaryButton = 2131690540;
        public static int seekBar = 2131690541;
        public static int smallContainedLongPressPrimaryButton = 2131690542;
        public static int smallContainedPrimaryButton = 2131690543;
        public static int smallFormLabels = 2131690544;
        public static int spinner = 2131690545;
        public static int spinnerItem = 2131690546;
        public static int spinnerItemSmall = 2131690547;
        /**
         * Same name as ViewIds.text with a different value, so the holder class named at the call
         * site decides which identifier is used.
         */
        public static int text = 2131690548;
        public static int textPrimaryButton = 2131690549;
        public static int textPrimaryHeading = 2131690550;
        public static int textSecondaryHeading = 2131690551;
        public static int textSectionHeading = 2131690552;
        public static int toolbar_btn_tool = 2131690553;
        public static int unpaddedButton = 2131690554;

        /**
         * Private so the holder is used only through its static fields.
         */
        private StyleIds() {}
    }

    /**
     * Pairs each of two int arrays with a set of index fields. An index field gives the position,
     * within its array, of the attribute identifier named by its suffix. Both arrays must list the
     * AttrIds values in exactly the order the index numbers assume. The rule to keep is that
     * RangeBar[RangeBar_mrb_x] == AttrIds.mrb_x and JoystickView[JoystickView_JV_x] ==
     * AttrIds.JV_x for every suffix x.
     */
    public static final class StyleableIds {
        /**
         * Declared without an initializer, so the field is null until the static block at the end
         * of the class assigns it. Any outside read of a StyleableIds field starts class
         * initialization first, so outside callers see the filled array.
         */
        public static int[] JoystickView;
        /**
         * Indexes 0 to 12 run in the same order as the JV_ fields in AttrIds. For example,
         * JoystickView_JV_borderColor is 4, and JoystickView[4] is 2130968580, the value of
         * AttrIds.JV_borderColor.
         */
        public static int JoystickView_JV_autoReCenterButton = 0;
        public static int JoystickView_JV_backgroundColor = 1;
        public static int JoystickView_JV_backgroundSizeRatio = 2;
        public static int JoystickView_JV_borderAlpha = 3;
        public static int JoystickView_JV_borderColor = 4;
        public static int JoystickView_JV_borderWidth = 5;
        public static int JoystickView_JV_buttonColor = 6;
        public static int JoystickView_JV_buttonDirection = 7;
        public static int JoystickView_JV_buttonImage = 8;
        public static int JoystickView_JV_buttonSizeRatio = 9;
        public static int JoystickView_JV_buttonStickToBorder = 10;
        public static int JoystickView_JV_enabled = 11;
        /**
         * Highest JoystickView index; it must stay below the array length of 13, or a lookup by
         * this index would throw ArrayIndexOutOfBoundsException.
         */
        public static int JoystickView_JV_fixedCenter = 12;
        /**
         * Null until the static block assigns it. The array object is shared by every reader, so
         * writing one of its elements changes what all readers see and breaks the index pairing.
         */
        public static int[] RangeBar;
        /**
         * Indexes 0 to 34 follow the mrb_ declaration order in AttrIds. For example,
         * RangeBar_mrb_pinColor is 7, RangeBar[7] is 2130969317, and that equals
         * AttrIds.mrb_pinColor.
         */
        public static int RangeBar_mrb_barWeight = 0;
        public static int RangeBar_mrb_connectingLineColor = 1;
        public static int RangeBar_mrb_connectingLineColors = 2;
        public static int RangeBar_mrb_connectingLineWeight = 3;
        public static int RangeBar_mrb_leftThumbColor = 4;
        public static int RangeBar_mrb_minThumbDistance = 5;
        public static int RangeBar_mrb_onlyOnDrag = 6;
        public static int RangeBar_mrb_pinColor = 7;
        public static int RangeBar_mrb_pinMaxFont = 8;
        public static int RangeBar_mrb_pinMinFont = 9;
        public static int RangeBar_mrb_pinPadding = 10;
        public static int RangeBar_mrb_pinRadius = 11;
        public static int RangeBar_mrb_pinTextColor = 12;
        public static int RangeBar_mrb_rangeBar = 13;
        public static int RangeBar_mrb_rangeBarColor = 14;
        public static int RangeBar_mrb_rangeBarPaddingBottom = 15;
        public static int RangeBar_mrb_rangeBar_rounded = 16;
        public static int RangeBar_mrb_rightThumbColor = 17;
        public static int RangeBar_mrb_temporaryPins = 18;
        public static int RangeBar_mrb_thumbBoundaryColor = 19;
        public static int RangeBar_mrb_thumbBoundarySize = 20;
        public static int RangeBar_mrb_thumbColor = 21;
        public static int RangeBar_mrb_thumbSize = 22;
        public static int RangeBar_mrb_tickBottomLabels = 23;
        public static int RangeBar_mrb_tickColors = 24;
        public static int RangeBar_mrb_tickDefaultColor = 25;
        public static int RangeBar_mrb_tickDefaultLabel = 26;
        /**
         * Traced example: index 27 selects the 28th element, 2130969310 plus 27, which is
         * 2130969337, the value of AttrIds.mrb_tickEnd.
         */
        public static int RangeBar_mrb_tickEnd = 27;
        public static int RangeBar_mrb_tickHeight = 28;
        public static int RangeBar_mrb_tickInterval = 29;
        public static int RangeBar_mrb_tickLabelColor = 30;
        public static int RangeBar_mrb_tickLabelSelectedColor = 31;
        public static int RangeBar_mrb_tickLabelSize = 32;
        public static int RangeBar_mrb_tickStart = 33;
        /**
         * Highest RangeBar index; the array below has 35 elements, so 34 is its last valid
         * position.
         */
        public static int RangeBar_mrb_tickTopLabels = 34;

        /**
         * Private so the holder is used only through its static fields and arrays.
         */
        private StyleableIds() {}

        static {
            // Runs once, when the class is initialized, after the index field initializers above
            // because static initializers execute in textual order. The elements are written as
            // literal numbers rather than read from AttrIds. An edit to an mrb_ value in AttrIds
            // therefore does not reach this array by itself and must be copied here at the same
            // position. The list is in ascending order and holds 35 values, one for each RangeBar_
            // index from 0 to 34.
            RangeBar = new int[] {2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
                    2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                    2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329,
                    2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336,
                    2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
                    2130969344};
            // Holds 13 literal copies of the JV_ values, 2130968576 to 2130968588, in the order
            // matching the JoystickView_ indexes 0 to 12.
            JoystickView = new int[] {2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
                    2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588};
        }
    }
}
