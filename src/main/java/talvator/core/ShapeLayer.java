/*
 * Keeps one map layer's display parameters in final fields set by the constructor: a centre point,
 * a value range, scale, segment count, style, a decimation flag and a list of positioned points.
 * Plain getters expose them; only the thinned-points getter computes anything.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ShapeLayer extends com.galdetix.map.layer.a {

    protected static final int MAX_POINTS_BEFORE_THINNING = 150;
    private final GeoPoint center;
    private final List<Positioned> points;
    private final double scale;
    private final int segments;
    private final double minValue;
    private final double maxValue;
    private final LayerStyle style;
    private final boolean decimate;

    public ShapeLayer(
            String name,
            GeoPoint position,
            double minValue,
            double maxValue,
            double scale,
            int segments,
            boolean decimate,
            LayerStyle style,
            List<Positioned> points
    ) {
        super(name);
        this.center = position;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.scale = scale;
        this.segments = segments;
        this.decimate = decimate;
        this.style = style;
        // The list is stored as given, not copied, so later changes by the caller show up in what
        // this layer returns.
        this.points = points;
    }

    public GeoPoint getCenter() {
        return center;
    }

    // Keeps every third point when decimation is on and the list is large.
    public List<Positioned> getThinnedPoints() {
        // The threshold is strict: 150 points come back unchanged, while 151 keep indices 0, 3,
        // ..., 150, which is 51 points. Without thinning, the stored list itself is returned.
        if(decimate && points.size() > MAX_POINTS_BEFORE_THINNING) {
            List<Positioned> subset = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                if(i%3 == 0)
                    subset.add(points.get(i));
            }
            return subset;
        }
        return points;
    }

    public double getScale() {
        return scale;
    }

    public int getSegments() {
        return segments;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public LayerStyle getStyle() {
        return style;
    }

}
