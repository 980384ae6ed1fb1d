/*
 * Declares shared string constants that name configuration keys, such as grid, labeler, width,
 * text size, buffer, colour, lines and a minimum and maximum zoom, together with a dot separator;
 * the class holds no state and no logic.
 */
package talvator.core;

public class ConfigKeys {
    public static final String DOT = ".";
    public static final String GRID = "grid";
    public static final String LABELER = "labeler";
    public static final String GRIDS = "grids";
    public static final String PROPAGATE = "propagate";
    public static final String WIDTH = "width";
    public static final String TEXT_SIZE = "text_size";
    public static final String BUFFER = "buffer";
    public static final String ENABLED = "enabled";
    public static final String MIN_ZOOM = "min_zoom";
    public static final String MAX_ZOOM = "max_zoom";
    public static final String COLOR = "color";
    public static final String LINES = "lines";
}
