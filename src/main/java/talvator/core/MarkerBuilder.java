package talvator.core;

/** Builds a host marker; MarkerBuilderFactory starts one. */
public interface MarkerBuilder {
    com.galdetix.android.maps.ar build();

    MarkerBuilder uid(String uid);

    MarkerBuilder point(com.galdetix.coremap.maps.coords.GeoPoint point);

    MarkerBuilder title(String title);

    MarkerBuilder type(String type);

    MarkerBuilder persistent(boolean persistent);

    MarkerBuilder showLabel(boolean showLabel);
}
