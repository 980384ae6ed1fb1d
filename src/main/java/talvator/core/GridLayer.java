package talvator.core;

import java.util.HashMap;
import java.util.Map;

/**
 * One grid of the GARS/degree overlay: its type, whether it is shown (enabled), its line colour and
 * width, its labeler, and the colour and width its lines take where they coincide with a coarser
 * type's lines.
 */
public class GridLayer extends RenderRule implements Comparable<GridLayer> {

    public static final double DEFAULT_WIDTH = 1.0;

    private final Attributes type;

    private final Map<Attributes, GeoRange> typeStyles = new HashMap<>();

    public GridLayer(Attributes type) {
        this.type = type;
    }

    public Attributes getType() {
        return type;
    }

    public Attributes getAttributes() {
        return type;
    }

    public double getPrecision() {
        return type.getPrecision();
    }

    public double getInterval() {
        return type.getPrecision();
    }

    public RgbaColor getColor() {
        return getConfig();
    }

    public void setColor(RgbaColor color) {
        setConfig(color);
    }

    public double getLineWidth() {
        return getRawValue();
    }

    public boolean isVisible() {
        return isEnabled();
    }

    public void setVisible(boolean visible) {
        setEnabled(visible);
    }

    public void show() {
        setVisible(true);
    }

    /** Drawn over a fixed zoom range (it has an upper level). */
    public boolean isFixed() {
        return hasMaxLevel();
    }

    public AbstractLabelItem getLabeler() {
        return (AbstractLabelItem) getSelector();
    }

    public void setLabeler(AbstractLabelItem labeler) {
        setSelector(labeler);
    }

    /** The zoom levels at which the lines are drawn. */
    public void setLowerZoom(Integer zoom) {
        setMinScale(zoom);
    }

    public void setUpperZoom(Integer zoom) {
        setMaxScale(zoom);
    }

    public void setOpacity(double alpha) {
        getConfig().setAlpha((float) alpha);
    }

    public void setTypeStyle(Attributes coarser, GeoRange style) {
        typeStyles.put(coarser, style);
    }

    public void setTypeColor(Attributes coarser, RgbaColor color) {
        typeStyles.computeIfAbsent(coarser, t -> GeoRange.of(getColor().copy(), getLineWidth())).setColor(color);
    }

    public void setTypeOpacity(Attributes coarser, double alpha) {
        typeStyles.computeIfAbsent(coarser, t -> GeoRange.of(getColor().copy(), getLineWidth())).getColor().setAlpha((float) alpha);
    }

    /** Finest first. */
    @Override
    public int compareTo(GridLayer other) {
        return Double.compare(getPrecision(), other.getPrecision());
    }
}
