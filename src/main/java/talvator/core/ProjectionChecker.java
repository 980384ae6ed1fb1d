/*
 * Checks whether the WKT text of a spatial reference names metre units after its PROJECTION
 * keyword. isMetre fetches the text for an SRID through GdalLibrary and passes it to isMetreWkt.
 */
package talvator.core;

import com.galdetix.map.gdal.GdalLibrary;

public class ProjectionChecker {

    private static final String PROJECTION_KEY = "PROJECTION";
    private static final String METRE_UNIT_WKT = "UNIT[\"metre\",1,AUTHORITY[\"EPSG\",\"9001\"]]";
    private static final int NOT_FOUND = -1;

    @ExcludeFromCoverage("Static reference to ATAK class")
    public String getWkt(int srid) {
        return GdalLibrary.a(srid);
    }

    @ExcludeFromCoverage("Static reference to ATAK class")
    public boolean isMetre(int srid) {
        return isMetreWkt(getWkt(srid));
    }

    public boolean isMetreWkt(String wkt) {
        if (wkt == null) {
            return false;
        }
        int projectionStartIndex = wkt.indexOf(PROJECTION_KEY);
        if (projectionStartIndex == NOT_FOUND) {
            return false;
        }
        // The search starts at PROJECTION, so a metre UNIT that appears only before that keyword
        // does not count.
        return wkt.indexOf(METRE_UNIT_WKT, projectionStartIndex) > NOT_FOUND;
    }

}
