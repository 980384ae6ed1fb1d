// Stand-in for the host's map data (com.galdetix.android.maps.bk).
package com.galdetix.android.maps;

public class bk {
}
