// Stand-in for the host's marker (com.galdetix.android.maps.ar), e.g. the self marker.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public class ar extends ay {
    public ar(String uid) {
        super(uid);
    }

    public GeoPointMetaData getGeoPointMetaData() {
        return new GeoPointMetaData(getPoint());
    }

    public void setPoint(GeoPointMetaData point) {
        setPoint(point.get());
    }

    public boolean getMovable() {
        return true;
    }

    /** Saves the marker: the dispatcher is told of it. */
    public void persist(aj dispatcher, android.os.Bundle extras, Class<?> source) {
        dispatcher.a(new ai.a("item_persist").a(this).a());
    }
}
