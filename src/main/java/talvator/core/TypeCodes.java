package talvator.core;

public class TypeCodes {

    /**
     * Values run from 0 to 51 with no gaps, named as in the plug-in mapper's table.
     */
    public static final int _all = 0;
    public static final int annotationsCurrentlyVisible = 1;
    /**
     * Type code of 2.
     */
    public static final int blockColour = 2;

    /**
     * Type code of 3.
     */
    public static final int blockSecondaryColour = 3;
    /**
     * These are compile-time constants, so Java copies their values into every class that uses
     * them. Callers must be rebuilt after any value changes.
     */
    public static final int blocks = 4;
    public static final int buttonEnabled = 5;
    public static final int buttonIcon = 6;
    public static final int buttonLabel = 7;

    /**
     * Type code of 8.
     */
    public static final int chosen = 8;
    public static final int colourBlocks = 9;
    public static final int component = 10;
    public static final int contact = 11;
    public static final int contacts = 12;

    /**
     * Type code of 13.
     */
    public static final int coordSystemGroup = 13;
    public static final int currentVolume = 14;

    /**
     * Type code of 15.
     */
    public static final int defaultText = 15;
    public static final int describable = 16;

    /**
     * Type code of 17.
     */
    public static final int description = 17;
    public static final int dialog = 18;
    public static final int displayDateTime = 19;
    public static final int displayText = 20;
    public static final int drawable = 21;
    public static final int drawableTint = 22;
    public static final int enabled = 23;
    public static final int externalButtons = 24;
    public static final int externalbutton = 25;
    public static final int factory = 26;
    public static final int gpsAvailable = 27;
    public static final int imageFile = 28;
    public static final int item = 29;
    public static final int multiPurposeButton = 30;
    public static final int opacityProgress = 31;
    public static final int opacityString = 32;
    public static final int paintable = 33;
    public static final int permissionMapping = 34;
    public static final int prompt = 35;

    /**
     * Type code of 36.
     */
    public static final int resetting = 36;

    /**
     * Type code of 37.
     */
    public static final int secondaryView = 37;
    public static final int selected = 38;

    /**
     * Type code of 39.
     */
    public static final int selectedBlock = 39;

    /**
     * Type code of 40.
     */
    public static final int selectedLocation = 40;
    public static final int settingsEnabled = 41;

    /**
     * Type code of 42.
     */
    public static final int sharedTo = 42;

    public static final int sharingVm = 43;
    public static final int strokeProgress = 44;

    /**
     * Type code of 45.
     */
    public static final int strokeString = 45;

    /**
     * Type code of 46.
     */
    public static final int text = 46;
    public static final int textColour = 47;

    /**
     * Type code of 48.
     */
    public static final int tool = 48;

    /**
     * Type code of 49.
     */
    public static final int tools = 49;
    public static final int viewmodel = 50;
    /**
     * 51 is the largest code defined here.
     */
    public static final int vm = 51;
}
