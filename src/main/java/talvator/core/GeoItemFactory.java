/*
 * Makes GeoItem markers for MarkerBuilderFactory from ids, points or point metadata. The variants
 * that take no id generate a random UUID string and use it as the id. createMarkerWithMetadata and
 * createTitledMarker also make the item not movable and trackable. The other methods leave those
 * two flags as the GeoItem constructors set them.
 */
package talvator.core;

import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.coremap.maps.coords.GeoPointMetaData;

import java.util.UUID;

public class GeoItemFactory implements MarkerBuilderFactory {
    @Override
    public GeoItem createMarker(String id, GeoPoint geoPoint) {
        return new GeoItem(id, geoPoint);
    }

    @Override
    public GeoItem createMarkerWithMetadata(String id, GeoPointMetaData geoPoint) {
        GeoItem geoItem = new GeoItem(id, geoPoint);
        geoItem.setMovable(false);
        geoItem.setTrackable(true);
        return geoItem;
    }

    @Override
    public GeoItem createMarkerByUid(String uid) {
        return new GeoItem(uid);
    }

    @Override
    public GeoItem createDefaultMarker() {
        return new GeoItem();
    }

    @Override
    public GeoItem createMarkerAt(GeoPoint geoPoint) {
        // Routes through createTitledMarker, so, unlike createCenterMarker, the resulting marker
        // is fixed in place and trackable.
        return createTitledMarker(UUID.randomUUID().toString(), geoPoint);
    }

    @Override
    public GeoItem createNamedMarkerWithMetadata(String id, GeoPointMetaData geoPoint) {
        // Takes the same arguments as createMarkerWithMetadata but skips its movable and trackable
        // settings.
        return new GeoItem(id, geoPoint);
    }

    @Override
    public GeoItem createMarkerFromMetadata(GeoPointMetaData geoPoint) {
        return createMarkerWithMetadata(UUID.randomUUID().toString(), geoPoint);
    }

    @Override
    public GeoItem createPointMarker(GeoPoint point) {
        return new GeoItem(point);
    }

    @Override
    public GeoItem createLabeledMarker(String label, GeoPoint point) {
        return new GeoItem(label, point);
    }

    @Override
    public GeoItem createCenterMarker(GeoPoint point) {
        // Uses createMarker, so the movable and trackable flags stay at whatever GeoItem sets by
        // default.
        return createMarker(UUID.randomUUID().toString(), point);
    }

    @Override
    public GeoItem createTitledMarker(String title, GeoPoint point) {
        GeoItem item = new GeoItem(title, point);
        item.setMovable(false);
        item.setTrackable(true);

        return item;
    }
}
