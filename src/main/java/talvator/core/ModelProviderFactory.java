/*
 * Factory that builds a new GeoNamesImporter2 on every get() call. Each call asks all three
 * providers for a current value and passes them to newInstance, so any scoping is left to the
 * providers. The static create and newInstance let callers build the factory, or the importer
 * itself, without a provider graph.
 */
package talvator.core;

import javax.inject.Provider;

@TypeMarker3
@PluginScope
@ClassList
public final class ModelProviderFactory implements ObjectFactory2<GeoNamesImporter2> {
    private final Provider<LocationDao> locationDaoProvider;

    private final Provider<GeocodingNotifier> geocodingNotifierProvider;

    private final Provider<GeoNamesImporter2.TsvReaderFactory> tsvReaderFactoryProvider;

    public ModelProviderFactory(Provider<LocationDao> locationDaoProvider, Provider<GeocodingNotifier> geocodingNotifierProvider, Provider<GeoNamesImporter2.TsvReaderFactory> tsvReaderFactoryProvider) {
        this.locationDaoProvider = locationDaoProvider;
        this.geocodingNotifierProvider = geocodingNotifierProvider;
        this.tsvReaderFactoryProvider = tsvReaderFactoryProvider;
    }

    @Override
    public GeoNamesImporter2 get() {
        // Resolves the providers in constructor argument order: location DAO, notifier, then TSV
        // reader factory.
        return newInstance(locationDaoProvider.get(), geocodingNotifierProvider.get(), tsvReaderFactoryProvider.get());
    }

    public static ModelProviderFactory create(Provider<LocationDao> locationDaoProvider, Provider<GeocodingNotifier> geocodingNotifierProvider, Provider<GeoNamesImporter2.TsvReaderFactory> tsvReaderFactoryProvider) {
        return new ModelProviderFactory(locationDaoProvider, geocodingNotifierProvider, tsvReaderFactoryProvider);
    }

    public static GeoNamesImporter2 newInstance(LocationDao locationDao, GeocodingNotifier geocodingNotifier, GeoNamesImporter2.TsvReaderFactory tsvReaderFactory) {
        return new GeoNamesImporter2(locationDao, geocodingNotifier, tsvReaderFactory);
    }
}
