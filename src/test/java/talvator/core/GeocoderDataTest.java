package talvator.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.google.gson.GsonBuilder;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.spatialite.database.SQLiteDatabase;

/**
 * An OSM GeoJSON polygon goes through the GeoJSON adapters and the WKT formatter, is written into a
 * copy of the bundled database by LocationSqlBuilder's SQL, and is found again by name and by point.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocoderDataTest {

    private static final String PARK = "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\","
            + "\"id\":\"way/42\",\"properties\":{\"name\":\"Hyde Park\"},\"geometry\":{\"type\":\"Polygon\","
            + "\"coordinates\":[[[-0.18,51.50],[-0.15,51.50],[-0.15,51.51],[-0.18,51.51],[-0.18,51.50]]]}}]}";

    @Test
    public void osmPolygonIsStoredAndFoundByNameAndByPoint() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FeatureCollection parks = new GsonBuilder().registerTypeAdapterFactory(new ModelTypeAdapterFactory())
                .create().fromJson(PARK, FeatureCollection.class);
        String wkt = new GeometryWktFormatter(new AtakLogger()).toWkt(parks.getFeatures().get(0).getGeometry());
        assertEquals("POLYGON((-0.180000 51.500000, -0.150000 51.500000, -0.150000 51.510000, "
                + "-0.180000 51.510000, -0.180000 51.500000))", wkt);

        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "geo.sqlite");
        try (InputStream asset = context.getAssets().open("offlineGeocodingData.sqlite")) {
            Files.copy(asset, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        LocationSqlBuilder sql = new LocationSqlBuilder(
                new GeocoderPreferences(HostContext.create(context), new DestroyableRegister()));
        db.execSQL(sql.buildLocationInsert(new Location(42, "OpenStreetMap", null, null, 8, null, null, wkt)));
        int uniqueId = firstInt(db.rawQuery(sql.buildLocationIdQuery(42, "OpenStreetMap"), null));
        db.execSQL(sql.buildPolygonInsert(uniqueId, wkt));
        db.execSQL(sql.buildLocationNameInsert(new LocationName(42, "en", "Hyde Park", true), uniqueId));

        GeoPoint westminster = new GeoPoint(51.501, -0.142);
        try (Cursor byName = db.rawQuery(sql.buildSearchQuery(westminster, "Hyde", "en"), null)) {
            byName.moveToFirst();
            assertEquals("Hyde Park", byName.getString(0));
            assertEquals(-0.165, byName.getDouble(3), 1e-9); // the polygon's centroid
            assertEquals(51.505, byName.getDouble(4), 1e-9);
        }
        try (Cursor byPoint = db.rawQuery(sql.buildNearestPolygonQuery(new GeoPoint(51.505, -0.16)), null)) {
            byPoint.moveToFirst();
            assertEquals("Hyde Park", byPoint.getString(0));
            assertEquals(8, byPoint.getInt(9));
        }
        try (Cursor outside = db.rawQuery(sql.buildNearestPolygonQuery(westminster), null)) {
            assertEquals(0, outside.getCount());
        }
        db.close();
    }

    private static int firstInt(Cursor cursor) {
        try (Cursor c = cursor) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
