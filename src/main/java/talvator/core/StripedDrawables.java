package talvator.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public class StripedDrawables {

    private StripedDrawables(){}

    public static Drawable createStripedDrawable(int width, int primaryColour, int secondaryColour) {
        // One stripe per 30 px plus one extra to cover a remainder: width 95 gives 3 + 1 = 4
        // stripes.
        int numStripes = width / 30; // Calculate the number of stripes based on the width
        numStripes++;
        ColorDrawable[] drawables = new ColorDrawable[numStripes];

        // Generate stripe drawables
        for (int i = 0; i < numStripes; i++) {
            int color = (i % 2 == 0) ? primaryColour : secondaryColour; // Alternate colors
            ColorDrawable colorDrawable = new ColorDrawable(color);
            colorDrawable.setBounds(0, 0, 30, 0);
            drawables[i] = colorDrawable;
        }

        // Create layered drawable with each stripe inset by its offset
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        for (int i = 0; i < numStripes; i++) {
            // Layer i is inset i * 30 px from the left, so stripes start at 0, 30 and 60 px and
            // alternate colour.
            layerDrawable.setLayerInset(i, i * 30, 0, 0, 0);
            layerDrawable.setLayerGravity(i, Gravity.LEFT);
        }

        return layerDrawable;
    }
}
