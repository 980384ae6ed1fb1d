// Stand-in for GDAL's native constant table (org.gdal.gdalconst.gdalconstConstants), with GDAL's values.
package org.gdal.gdalconst;

public class gdalconstConstants {
    public static final int GDT_Byte = 1;
}
