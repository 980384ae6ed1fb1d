// Stand-in for the host's spatial index (com.galdetix.util.n): items boxed by a callback, inserted, removed and found by box.
package com.galdetix.util;

import com.galdetix.math.PointD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class n<T> {
    public interface a<T> {
        void a(T item, PointD min, PointD max);
    }

    private final a<T> boxer;
    private final List<T> items = new ArrayList<>();

    public n(a<T> boxer, double minX, double minY, double maxX, double maxY) {
        this.boxer = boxer;
    }

    public void a(T item) {
        items.add(item);
    }

    public boolean b(T item) {
        return items.remove(item);
    }

    /** Adds to out every item whose box meets the query box. */
    public void a(double minX, double minY, double maxX, double maxY, Collection<T> out) {
        PointD min = new PointD(), max = new PointD();
        for (T item : items) {
            boxer.a(item, min, max);
            if (min.x <= maxX && max.x >= minX && min.y <= maxY && max.y >= minY) out.add(item);
        }
    }
}
