// Stand-in for the host's icon colour lookup (com.galdetix.android.icons.b): colour by display name.
package com.galdetix.android.icons;

import android.graphics.Color;

import java.util.Map;

public class b {
    private static final Map<String, Integer> COLOURS = Map.ofEntries(
            Map.entry("White", Color.WHITE), Map.entry("Yellow", Color.YELLOW),
            Map.entry("Orange", Color.rgb(255, 119, 0)), Map.entry("Magenta", Color.MAGENTA),
            Map.entry("Red", Color.RED), Map.entry("Maroon", Color.rgb(127, 0, 0)),
            Map.entry("Purple", Color.rgb(127, 0, 127)), Map.entry("Dark Blue", Color.rgb(0, 0, 127)),
            Map.entry("Blue", Color.BLUE), Map.entry("Cyan", Color.CYAN),
            Map.entry("Teal", Color.rgb(0, 127, 127)), Map.entry("Green", Color.GREEN),
            Map.entry("Dark Green", Color.rgb(0, 127, 0)), Map.entry("Brown", Color.rgb(140, 80, 20)));

    /** The colour of that name; white for an unknown name. */
    public static int a(String name) {
        return COLOURS.getOrDefault(name, Color.WHITE);
    }
}
