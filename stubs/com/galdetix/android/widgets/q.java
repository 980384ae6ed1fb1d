// Stand-in for the host's linear layout widget (com.galdetix.android.widgets.q): an ordered list of child widgets.
package com.galdetix.android.widgets;

import atak.core.akm;

import java.util.ArrayList;
import java.util.List;

public class q extends p {
    private final List<akm> children = new ArrayList<>();

    public void a(akm child) {
        children.add(child);
    }

    public void b(akm child) {
        children.remove(child);
    }

    public void a(int index, akm child) {
        children.add(Math.min(index, children.size()), child);
    }

    public void b(int index, akm child) {
        a(index, child);
    }

    public List<akm> k() {
        return new ArrayList<>(children);
    }

    public void b_(akm child) {
        a(child);
    }
}
