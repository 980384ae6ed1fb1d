package talvator.core;

/** Builds a host marker; MarkerBuilderFactory starts one. */
public interface MarkerBuilder {
    com.galdetix.android.maps.ar build();
}
