// Stand-in for the host's map touch controller (com.galdetix.android.maps.ap).
package com.galdetix.android.maps;

public class ap {
}
