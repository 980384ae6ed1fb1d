/*
 * Holds named colour constants as static strings in "#RRGGBB" form: a hash followed by two hex
 * digits each for red, green and blue, with no alpha part. The class has no methods or instance
 * state and only groups these values under readable names.
 */
package talvator.core;

public class Colors {

    public static final String WHITE = "#FFFFFF";
    public static final String BLACK = "#000000";
    public static final String LIGHT_GRAY = "#CCCCCC";

    public static final String PURPLE = "#800080";

    public static final String GRAY = "#888888";
    public static final String DARK_GRAY = "#444444";
    public static final String YELLOW = "#FFFF00";
   
    public static final String ORANGE = "#FFA500";

    public static final String RED = "#FF0000";

    public static final String GREEN = "#00FF00";
    public static final String BLUE = "#0000FF";
    public static final String VIOLET = "#EE82EE";

    public static final String PINK = "#FFC0CB";
    public static final String MAGENTA = "#FF00FF";
    public static final String CYAN = "#00FFFF";

    public static final String BROWN = "#A52A2A";


}
