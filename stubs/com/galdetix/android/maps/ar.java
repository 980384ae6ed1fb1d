// Stand-in for the host's marker (com.galdetix.android.maps.ar), e.g. the self marker.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public class ar extends ay {
    public ar(String uid) {
        super(uid);
    }

    public void setPoint(GeoPointMetaData point) {
        setPoint(point.get());
    }

    public boolean getMovable() {
        return getMetaBoolean("movable", true);
    }

    /** Saves the marker: the dispatcher is told of it. */
    public void persist(aj dispatcher, android.os.Bundle extras, Class<?> source) {
        dispatcher.a(new ai.a("item_persist").a(this).a());
    }

    // Icon, label size, colour and movability, and the refresh the host does after a change.
    private com.galdetix.coremap.maps.assets.Icon icon;
    private int labelTextSize;
    private int color;

    public void setIcon(com.galdetix.coremap.maps.assets.Icon icon) { this.icon = icon; }
    public com.galdetix.coremap.maps.assets.Icon getIcon() { return icon; }
    public void setLabelTextSize(int size) { labelTextSize = size; }
    public int getLabelTextSize() { return labelTextSize; }
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    public void setMovable(boolean movable) { setMetaBoolean("movable", movable); }

    /** Redraws the marker: the dispatcher is told of it. */
    public void refresh(aj dispatcher, android.os.Bundle extras, Class<?> source) {
        dispatcher.a(new ai.a("item_refresh").a(this).a());
    }
}
