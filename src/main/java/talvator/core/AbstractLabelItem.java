package talvator.core;

import java.util.List;

public abstract class AbstractLabelItem extends GridSpec {

    /**
     * Both values are read once, from config, when the class loads.
     */
    public static final double TEXT_SIZE = AppConfig.getInstance().getDouble("labeler", "text_size");

    public static final double BUFFER = AppConfig.getInstance().getDouble("labeler", "buffer");

    public AbstractLabelItem() {
        // Defaults: enabled, maxIndex 0, no index, black fill.
        super(true, 0, null, RgbaColor.black(), TEXT_SIZE, BUFFER);
    }

    public AbstractLabelItem(int maxIndex, RgbaColor fillColor) {
        this(maxIndex, fillColor, TEXT_SIZE);
    }

    public AbstractLabelItem(int maxIndex, RgbaColor fillColor, double size) {
        super(maxIndex, fillColor, size, BUFFER);
    }

    public AbstractLabelItem(int maxIndex, RgbaColor fillColor, double size, double padding) {
        // Passes no enabled flag and a null index, unlike the other overloads.
        super(maxIndex, null, fillColor, size, padding);
    }

    public AbstractLabelItem(int maxIndex, Integer index, RgbaColor fillColor) {
        this(maxIndex, index, fillColor, TEXT_SIZE);
    }

    public AbstractLabelItem(int maxIndex, Integer index, RgbaColor fillColor, double size) {
        super(maxIndex, index, fillColor, size, BUFFER);
    }

    public AbstractLabelItem(int maxIndex, Integer index, RgbaColor fillColor, double size, double padding) {
        super(true, maxIndex, index, fillColor, size, padding);
    }

    public AbstractLabelItem(boolean enabled, int maxIndex, Integer index, RgbaColor fillColor) {
        this(enabled, maxIndex, index, fillColor, TEXT_SIZE);
    }

    public AbstractLabelItem(boolean enabled, int maxIndex, Integer index, RgbaColor fillColor, double size) {
        super(enabled, maxIndex, index, fillColor, size, BUFFER);
    }

    public AbstractLabelItem(boolean enabled, int maxIndex, Integer index, RgbaColor fillColor, double size, double padding) {
        super(enabled, maxIndex, index, fillColor, size, padding);
    }

    /**
     * Builds the labels that fall inside the given bounds.
     */
    public abstract List<StyledItem> buildItems(GeoBounds2 bounds, Attributes attributes);
}
