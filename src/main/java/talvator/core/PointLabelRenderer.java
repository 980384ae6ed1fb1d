/*
 * Acts as a label renderer anchored at one x,y position that draws nothing itself. It reports that
 * position as a single integer point made by a GraphicsFactory. It also keeps a list of child
 * renderers that callers can add to and read.
 */
package talvator.core;

import android.graphics.Canvas;
import android.graphics.Point;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class PointLabelRenderer extends LabelRenderer {
    private final Double x;
    private final Double y;
    private final ArrayList<LabelRenderer> children = new ArrayList<>();
    protected GraphicsFactory factory;

    public PointLabelRenderer(DrawToolBase tool, Double x, Double y) {
        super(tool);
        this.x = x;
        this.y = y;
        factory = new GraphicsFactory();
    }

    /**
     * Replaces the factory that the chained constructor has just created with the one supplied.
     */
    @VisibleForTesting
    public PointLabelRenderer(DrawToolBase tool, Double x, Double y, GraphicsFactory factory) {
        this(tool, x, y);
        this.factory = factory;
    }

    @Override
    public void draw(Canvas canvas, Float orientation) {
        /* Intentionally draws nothing */
    }

    @Override
    public LabelRenderer copy() {
        // The copy shares the tool and the factory but starts with an empty child list.
        return new PointLabelRenderer(getTool(), x, y, factory);
    }

    @Override
    public ArrayList<Point> computePoints() {
        ArrayList<Point> result = new ArrayList<>();
        // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; a null x or y throws
        // NullPointerException when unboxed.
        result.add(factory.newPoint(x.intValue(), y.intValue()));
        return result;
    }

    public void addChild(LabelRenderer renderer) {
        children.add(renderer);
    }

    /**
     * Returns the live list, so changes made through it alter this renderer's children.
     */
    public List<LabelRenderer> getChildren() {
        return children;
    }
}
