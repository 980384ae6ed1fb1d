// Stand-in for the host's raster layer (com.galdetix.map.layer.raster.ab).
package com.galdetix.map.layer.raster;

public class ab {
}
