// Stand-in for the host's map renderer surface (com.galdetix.map.MapRenderer).
package com.galdetix.map;

public interface MapRenderer {
}
