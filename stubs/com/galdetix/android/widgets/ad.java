// Stand-in for the host's drawn map widget (com.galdetix.android.widgets.ad): visibility, name, colour, size and touch listeners.
package com.galdetix.android.widgets;

import atak.core.aks;

import java.util.ArrayList;
import java.util.List;

public class ad extends s {
    private boolean visible = true;
    private double rotation;
    private int color;
    private float width, height;
    private aks parent;
    public final List<Object> touchListeners = new ArrayList<>();

    public void a_(double rotation) { this.rotation = rotation; }
    /** Shows or hides the widget. */
    public void a_(boolean visible) { b_(visible); }
    public void b_(boolean visible) { this.visible = visible; }
    public boolean M() { return visible; }
    public aks H() { return parent; }
    /** The widget hit at the screen point. */
    public s c(float x, float y) { return d(x, y) ? this : null; }
    public boolean d(float x, float y) { return false; }
    public void a(d listener) { touchListeners.add(listener); }
    public void a(e listener) { touchListeners.add(listener); }
    public void a(f listener) { touchListeners.add(listener); }
    public void setName(String name) { e(name); }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setSize(float width, float height) { this.width = width; this.height = height; }
}
