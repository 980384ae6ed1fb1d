// Stand-in for GDAL's constants (org.gdal.gdalconst.gdalconst; the served ones are read from GDAL's native library), with GDAL's values.
package org.gdal.gdalconst;

public class gdalconst {
    public static final int GA_Update = 1;
    public static final int CE_None = 0;
    public static final int CE_Failure = 3;
}
