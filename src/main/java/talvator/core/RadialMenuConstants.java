/*
 * Holds layout and menu name constants plus a default scale of 20.0; only the scale is public.
 */
package talvator.core;

import atak.core.aqp;

public final class RadialMenuConstants {
    private static @aqp final String ROOT_LAYOUT_WIDGET = "rootLayoutWidget";
    private static @aqp final String RADIAL_MENU_NAME = "Radial Menu";
    public static final double DEFAULT_SCALE = 20.0;

}
