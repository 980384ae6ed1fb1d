/*
 * A hidden label renderer that draws nothing and returns an empty point list, so a tool can
 * install it to show a cleared state.
 */
package talvator.core;

import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;

public class ClearedDrawState extends LabelRenderer {

    public ClearedDrawState(DrawToolBase toolBase) {
        super(toolBase);

        setVisible(false);
    }

    @Override
    public void draw(Canvas canvas, Float labelOffset) {

    }

    @Override
    public LabelRenderer copy() {
        // The copy stays bound to the same tool.
        return new ClearedDrawState(getTool());
    }

    @Override
    public ArrayList<Point> computePoints() {
        return new ArrayList<>();
    }
}
