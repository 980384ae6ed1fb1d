package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for LocationSqlBuilder.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class TrackerFactory implements ObjectFactory2<LocationSqlBuilder> {
    private final Provider<GeocoderPreferences> preferencesProvider;

    public TrackerFactory(Provider<GeocoderPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static TrackerFactory create(Provider<GeocoderPreferences> preferencesProvider) {
        return new TrackerFactory(preferencesProvider);
    }

    public static LocationSqlBuilder newInstance(GeocoderPreferences preferences) {
        return new LocationSqlBuilder(preferences);
    }

    @Override
    public LocationSqlBuilder get() {
        return newInstance(preferencesProvider.get());
    }
}
