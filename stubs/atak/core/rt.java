// Stand-in for the host's tile-capture parameters (atak.core.rt): corners (NW, NE, SE, SW), flags, resolution in metres per
// pixel and the output folder.
package atak.core;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.File;

public class rt {
    public GeoPoint[] a;
    public boolean b;
    public double d;
    public int e;
    public boolean f;
    public File i;
}
