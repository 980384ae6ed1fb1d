/*
 * Base class for label items. Every constructor ends in a GridSpec super constructor, and the
 * overloads that leave out text size or buffer fill them in from TEXT_SIZE and BUFFER. Of the
 * overloads without an enabled flag, only the five-argument max-zoom one passes enabled as true.
 * Subclasses turn bounds and attributes into styled items through buildItems.
 */
package talvator.core;

import java.util.List;

public abstract class AbstractLabelItem extends GridSpec {

    /**
     * Both defaults are read from the "labeler" config section once, when this class is
     * initialised, so AppConfig must be ready by then, and later config changes do not reach them.
     */
    public static final double TEXT_SIZE = AppConfig.getInstance().getDouble("labeler", "text_size");

    public static final double BUFFER = AppConfig.getInstance().getDouble("labeler", "buffer");

    public AbstractLabelItem() {
        // Defaults: enabled, min zoom 0, no max zoom, black.
        super(true, 0, null, RgbaColor.black(), TEXT_SIZE, BUFFER);
    }

    public AbstractLabelItem(int minZoom, RgbaColor color) {
        this(minZoom, color, TEXT_SIZE);
    }

    public AbstractLabelItem(int minZoom, RgbaColor color, double textSize) {
        super(minZoom, color, textSize, BUFFER);
    }

    public AbstractLabelItem(int minZoom, RgbaColor color, double textSize, double buffer) {
        // Passes no enabled flag and a null max zoom, unlike the other overloads.
        super(minZoom, null, color, textSize, buffer);
    }

    public AbstractLabelItem(int minZoom, Integer maxZoom, RgbaColor color) {
        this(minZoom, maxZoom, color, TEXT_SIZE);
    }

    public AbstractLabelItem(int minZoom, Integer maxZoom, RgbaColor color, double textSize) {
        super(minZoom, maxZoom, color, textSize, BUFFER);
    }

    public AbstractLabelItem(int minZoom, Integer maxZoom, RgbaColor color, double textSize, double buffer) {
        super(true, minZoom, maxZoom, color, textSize, buffer);
    }

    public AbstractLabelItem(boolean enabled, int minZoom, Integer maxZoom, RgbaColor color) {
        this(enabled, minZoom, maxZoom, color, TEXT_SIZE);
    }

    public AbstractLabelItem(boolean enabled, int minZoom, Integer maxZoom, RgbaColor color, double textSize) {
        super(enabled, minZoom, maxZoom, color, textSize, BUFFER);
    }

    public AbstractLabelItem(boolean enabled, int minZoom, Integer maxZoom, RgbaColor color, double textSize, double buffer) {
        super(enabled, minZoom, maxZoom, color, textSize, buffer);
    }

    public abstract List<StyledItem> buildItems(GeoBounds2 bounds, Attributes attributes);
}
