/*
 * Declares ways to obtain a MarkerBuilder, starting from a name, a GeoPoint, a GeoPointMetaData, a
 * uid, or nothing. PluginApiFactory supplies an instance taken from AppComponent.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

public interface MarkerBuilderFactory {
   MarkerBuilder createMarker(String name, GeoPoint point);

   MarkerBuilder createMarkerWithMetadata(String name, GeoPointMetaData point);

   /**
    * Takes only a uid and no position.
    */
   MarkerBuilder createMarkerByUid(String uid);

   MarkerBuilder createDefaultMarker();

   MarkerBuilder createMarkerAt(GeoPoint point);

   MarkerBuilder createNamedMarkerWithMetadata(String name, GeoPointMetaData point);

   MarkerBuilder createMarkerFromMetadata(GeoPointMetaData point);

   MarkerBuilder createPointMarker(GeoPoint point);

   MarkerBuilder createLabeledMarker(String name, GeoPoint point);

   MarkerBuilder createCenterMarker(GeoPoint point);

   MarkerBuilder createTitledMarker(String name, GeoPoint point);
}
