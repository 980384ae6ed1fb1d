// Stand-in for the host's marker (com.galdetix.android.maps.ar), e.g. the self marker.
package com.galdetix.android.maps;

public class ar extends ay {
    public ar(String uid) {
        super(uid);
    }
}
