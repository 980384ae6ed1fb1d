// Stand-in for the host's text widget (com.galdetix.android.widgets.TextWidget, also named ae): holds its text, colours,
// visibility, width, padding, text format and listeners, and passes taps, presses and changes on to them.
package com.galdetix.android.widgets;

import atak.core.akm;
import atak.core.ant;

import com.galdetix.android.maps.MapTextFormat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextWidget extends akm {
    private String text = "";
    private int[] colors = {-1};
    private boolean visible = true;
    private float width;
    private float[] padding = {0, 0, 0, 0};
    private MapTextFormat format = new MapTextFormat(android.graphics.Typeface.DEFAULT, 14);
    private final List<akm.a> pressListeners = new CopyOnWriteArrayList<>();
    private final List<akm.c> tapListeners = new CopyOnWriteArrayList<>();
    private final List<akm.e> visibleListeners = new CopyOnWriteArrayList<>();
    private final List<akm.i> formatListeners = new CopyOnWriteArrayList<>();

    public void b(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void a(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void a_(boolean visible) {
        this.visible = visible;
        for (akm.e l : visibleListeners) l.a(this, visible);
    }

    /** Called when the widget is attached. */
    public void a_() {
    }

    public boolean B() {
        return visible;
    }

    public float I() {
        return width;
    }

    public boolean f(float width) {
        this.width = width;
        return true;
    }

    /** Size change. */
    public boolean b(float width, float height) {
        return f(width);
    }

    public float[] K() {
        return padding;
    }

    public void b(float left, float top, float right, float bottom) {
        padding = new float[]{left, top, right, bottom};
    }

    public MapTextFormat j() {
        return format;
    }

    public void a(MapTextFormat format) {
        this.format = format;
        for (akm.i l : formatListeners) l.a_(this);
    }

    /** Layout hook. */
    protected void l() {
    }

    public void a(akm.a l) { pressListeners.add(l); }
    public void b(akm.a l) { pressListeners.remove(l); }
    public void a(akm.c l) { tapListeners.add(l); }
    public void b(akm.c l) { tapListeners.remove(l); }
    public void a(akm.e l) { visibleListeners.add(l); }
    public void b(akm.e l) { visibleListeners.remove(l); }
    public void a(akm.i l) { formatListeners.add(l); }
    public void b(akm.i l) { formatListeners.remove(l); }

    /** The user taps the widget. */
    public void tap() {
        for (akm.c l : tapListeners) l.a(this);
    }

    /** The user presses the widget. */
    public void press() {
        for (akm.a l : pressListeners) l.a(this, new ant());
    }
}
