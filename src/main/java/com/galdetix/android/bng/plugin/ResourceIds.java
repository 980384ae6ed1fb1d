/*
 * Holds the plugin's Android resource ids as int fields grouped by resource type, so code can
 * refer to arrays, dimensions, drawables, view ids, integers, layouts, strings and other resources
 * by name. Every class here has a private constructor and only static members, so none of them is
 * instantiated. The fields are public static but not final, so they are not compile-time constants
 * and cannot be used as case labels. DataBinderMapperImpl therefore loads the layout ids into
 * lookup tables when its class loads.
 */
package com.galdetix.android.bng.plugin;

public final class ResourceIds {

    /**
     * Private, so the ids are reached only through the nested classes.
     */
    private ResourceIds() {
    }

    /**
     * Array resources; the two fields are named as a matching entries list and values list for the
     * geocoder lookup.
     */
    public static final class ArrayResourceIds {
        public static int geocoder_lookup_entries = 2130903040;
        public static int geocoder_lookup_values = 2130903041;

        private ArrayResourceIds() {
        }
    }

    /**
     * Dimension resources for widget borders and text spacing; the actual sizes are read from the
     * resource files at run time.
     */
    public static final class DimenResourceIds {
        public static int text_widget_bottom_spacing = 2131165791;
        public static int widget_border_3 = 2131165802;
        public static int widget_border_left_centre_designator = 2131165803;
        public static int widget_no_border = 2131165804;

        private DimenResourceIds() {
        }
    }

    /**
     * Drawable ids for the BNG, go-to, geocoder and swap icons and the geocoder preferences image.
     */
    public static final class DrawableResourceIds {
        public static int geocoder_prefs = 2131230849;
        public static int icon_bng = 2131230881;
        public static int icon_bng_goto = 2131230882;
        public static int icon_geocoder = 2131230885;
        public static int icon_swap = 2131230887;

        private DrawableResourceIds() {
        }
    }

    /**
     * View ids, grouped by their names: BNG entry fields and spinner, the four GARS parts,
     * latitude and longitude views, margins, RAMROD dialog widgets and the reset-database warning
     * and progress.
     */
    public static final class IdResourceIds {
        public static int bngCombined = 2131296316;
        public static int bngCoordSystemSpinner = 2131296317;
        public static int bngEasting = 2131296318;
        public static int bngGridRef = 2131296319;
        public static int bngNorthing = 2131296320;
        public static int bngSwap = 2131296321;
        public static int garsKeypad = 2131296463;
        public static int garsLatBand = 2131296464;
        public static int garsLonBand = 2131296465;
        public static int garsQuadrant = 2131296466;
        public static int latLonStartMargin = 2131296513;
        public static int latitudeDegreesTextView = 2131296514;
        public static int latitudeTextView = 2131296515;
        public static int lblBngCoordSystemSpinner = 2131296518;
        public static int leftMargin = 2131296520;
        public static int longitudeDegreesTextView = 2131296528;
        public static int longitudeTextView = 2131296529;
        public static int progressReset = 2131296632;
        public static int ramRodWarning = 2131296639;
        public static int ramRodWod = 2131296640;
        public static int ramrodGotowarning = 2131296641;
        public static int ramrodLatitude = 2131296642;
        public static int ramrodLongitude = 2131296643;
        public static int resetWarning = 2131296652;
        public static int resettingDatabaseText = 2131296653;
        public static int rightMargin = 2131296657;
        public static int textView = 2131296743;
        public static int tvEndMargin = 2131296773;
        public static int warning = 2131296793;

        private IdResourceIds() {
        }
    }

    /**
     * Integer resources that give the maximum input lengths for BNG coordinates and grid
     * references; the limits themselves are defined in the resource files.
     */
    public static final class IntegerResourceIds {
        public static int max_length_bng_coords = 2131361830;
        public static int max_length_grid_ref = 2131361831;

        private IntegerResourceIds() {
        }
    }

    /**
     * Layout ids. ramrod_wod_pref_dialog_layout and reset_database_dialog are the two keys
     * DataBinderMapperImpl maps to bindings, so changing either value changes which layout gets
     * bound.
     */
    public static final class LayoutResourceIds {
        public static int custom_input = 2131492896;
        public static int ramrod_goto_tool_layout = 2131492980;
        public static int ramrod_wod_pref_dialog_layout = 2131492981;
        public static int reset_database_dialog = 2131492982;
        public static int targeting_warning_category = 2131492997;

        private LayoutResourceIds() {
        }
    }

    /**
     * String ids for labels, hints, warnings and dialog titles; Android resolves the text for each
     * id from the current locale's resources.
     */
    public static final class StringResourceIds {
        public static int accuracy_warning = 2131623963;
        public static int app_desc = 2131623966;
        public static int app_name = 2131623967;
        public static int app_name_bng = 2131623968;
        public static int cancel = 2131623973;
        public static int change_log_dialog_title = 2131623974;
        public static int combined_coordinates = 2131623981;
        public static int coordinate_system = 2131623986;
        public static int degrees_character = 2131623987;
        public static int disambiguationTitle = 2131623988;
        public static int easting = 2131623989;
        public static int gars_keypad = 2131623995;
        public static int gars_lat_band = 2131623996;
        public static int gars_lon_band = 2131623997;
        public static int gars_quadrant = 2131623998;
        public static int grid_ref = 2131623999;
        public static int importInProgress = 2131624002;
        public static int incorrect_number_of_digits = 2131624003;
        public static int northing = 2131624083;
        public static int ok = 2131624084;
        public static int oss_dialog_title = 2131624085;
        public static int out_of_area_warning = 2131624086;
        public static int preferencesDescription = 2131624101;
        public static int preferencesTitle = 2131624102;
        public static int quit_atak_message = 2131624103;
        public static int quit_atak_title = 2131624104;
        public static int ramrod_dialog_duplicate_warning = 2131624105;
        public static int ramrod_dialog_hint = 2131624106;
        public static int ramrod_dialog_save = 2131624107;
        public static int ramrod_dialog_title = 2131624108;
        public static int ramrod_e_w_hint = 2131624109;
        public static int ramrod_latitude_hint = 2131624110;
        public static int ramrod_latitude_label = 2131624111;
        public static int ramrod_longitude_hint = 2131624112;
        public static int ramrod_longitude_label = 2131624113;
        public static int ramrod_n_s_hint = 2131624114;
        public static int reset_database_warning = 2131624119;
        public static int resetting_database = 2131624120;
        public static int tooShort = 2131624124;
        public static int versionName = 2131624126;

        private StringResourceIds() {
        }
    }

    /**
     * Resources that fit none of the groups above, such as preferences.
     */
    public static final class OtherResourceIds {
        public static int com_android_vending_archive_opt_out = 2131820544;
        public static int preferences = 2131820545;

        private OtherResourceIds() {
        }
    }
}
