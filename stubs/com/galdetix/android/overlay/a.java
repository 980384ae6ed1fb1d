// Stand-in for the host's map overlay (com.galdetix.android.overlay.a): an identifier and a root group.
package com.galdetix.android.overlay;

import com.galdetix.android.maps.ak;

public interface a {
    String getIdentifier();

    ak getRootGroup();
}
