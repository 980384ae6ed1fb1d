// Stand-in for the host's GDAL helper (com.galdetix.map.gdal.GdalLibrary): a(srid) gives the system's WKT, reduced here to
// what proj4j knows of it (PROJCS with its projection and its unit, or GEOGCS), null for an unknown code.
package com.galdetix.map.gdal;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.Proj4jException;

public final class GdalLibrary {
    private GdalLibrary() {
    }

    public static String a(int srid) {
        final CoordinateReferenceSystem crs;
        try {
            crs = new CRSFactory().createFromName("EPSG:" + srid);
        } catch (Proj4jException | IllegalStateException e) {
            return null;
        }
        if (crs.getProjection().isGeographic()) {
            return "GEOGCS[\"" + crs.getName() + "\",UNIT[\"degree\",0.0174532925199433,AUTHORITY[\"EPSG\",\"9122\"]]]";
        }
        String unit = "m".equals(crs.getProjection().getUnits().abbreviation)
                ? "UNIT[\"metre\",1,AUTHORITY[\"EPSG\",\"9001\"]]" : "UNIT[\"" + crs.getProjection().getUnits().name + "\",1]";
        return "PROJCS[\"" + crs.getName() + "\",PROJECTION[\"" + crs.getProjection() + "\"]," + unit + "]";
    }

    /** Opens a raster file; null when it cannot be opened. */
    public static org.gdal.gdal.Dataset a(java.io.File file, int access) {
        try {
            return new org.gdal.gdal.Dataset(file);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
