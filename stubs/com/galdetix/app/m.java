// Stand-in for the host app's resource ids (com.galdetix.app.m, its R class).
package com.galdetix.app;

public final class m {
    public static final class h {
        public static final int ic_menu_import_file = android.R.drawable.ic_menu_upload;
        public static final int ic_overlay_gridlines = android.R.drawable.ic_menu_mapmode;
        public static final int new_dark_button_bg = android.R.drawable.btn_default;
        public static final int team_human = android.R.drawable.ic_menu_myplaces;
        public static final int nav_import = android.R.drawable.ic_menu_upload;
        public static final int multiselect = android.R.drawable.ic_menu_agenda;
        public static final int ic_menu_plus = android.R.drawable.ic_menu_add;
        public static final int ic_menu_missionpackage = android.R.drawable.ic_menu_save;
        public static final int sdcard = android.R.drawable.ic_menu_save;
        public static final int send_square = android.R.drawable.ic_menu_send;
    }
    public static final class o {
        public static final int select_server = com.galdetix.android.gbr.facade.R.string.select_server;
        public static final int rb_coord_title = android.R.string.dialog_alert_title;
    }
}
