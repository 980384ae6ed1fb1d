package talvator.core;

import atak.core.aqp;

/**
 * Keys used to access elements inside of the {@link Bundle} of broadcast messages.
 */
public final class ImageProcessingKeys {

    @aqp
    public static final String KEY_URIS = "uris";

    @aqp
    public static final String KEY_URI = "uri";

    /**
     * Text found inside of the image
     */
    @aqp
    public static final String KEY_TEXT = "text";

    /**
     * Bounds of text found in the image
     */
    @aqp
    public static final String KEY_TEXT_BOXES = "textBoxes";

    /**
     * Bounds of faces found in an image
     */
    @aqp
    public static final String KEY_FACE_BOXES = "faceBoxes";

    /**
     * Bounds of objects found in an image
     */
    @aqp
    public static final String KEY_OBJECT_BOXES = "objectBoxes";

    /**
     * Image found without modification.
     */
    @aqp
    public static final String KEY_SRC_IMAGE = "srcImage";

    /**
     * Enhanced clip with highlighted text if found
     */
    @aqp
    public static final String KEY_ENHANCE_TEXT = "enhanceText";

    /**
     * Enhanced clip with object bounds highlighted if found
     */
    @aqp
    public static final String KEY_ENHANCE_OBJECTS = "enhanceObjects";

    /**
     * Enhanced clip with face bounds highlighted if found
     */
    @aqp
    public static final String KEY_ENHANCE_FACES = "enhanceFaces";

    /**
     * Broadcast action names. Senders and receivers must use these exact strings, so changing one
     * breaks the link.
     */
    @aqp
    public static final String ACTION_PROCESSING_FAILED = "com.galdetix.android.gbr.facade.ml.processing.failed";

    @aqp
    public static final String ACTION_PROCESSING_COMPLETE = "com.galdetix.android.gbr.facade.ml.processing.complete";

    /**
     * A single shared instance sits beside the static keys. The private constructor prevents any
     * other instance.
     */
    @aqp
    public static final ImageProcessingKeys instance = new ImageProcessingKeys();

    private ImageProcessingKeys() { }
}
