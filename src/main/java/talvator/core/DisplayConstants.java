/*
 * Groups private layout values (margin, icon size, line and span counts, corner radius, row
 * height, inner and outer padding), a theme name and a flag for showing labels.
 */
package talvator.core;

import atak.core.aqp;

public final class DisplayConstants {
    private static final int MARGIN_SMALL = 10;
    private static final int ICON_SIZE = 24;
    private static final int MAX_LINES = 3;
    private static final int SPAN_COUNT = 3;
    @aqp
    private static final String THEME_LIGHT_NAME = "light";
    private static final int CORNER_RADIUS = 6;
    private static final int ROW_HEIGHT = 7;
    private static final int INNER_PADDING = 4;
    private static final int OUTER_PADDING = 4;
    private static final boolean SHOW_LABELS = true;
}
