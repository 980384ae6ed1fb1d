package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for OsmGeoJsonImporter.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class MapDataFactory implements ObjectFactory2<OsmGeoJsonImporter> {
    private final Provider<Logger2> loggerProvider;
    private final Provider<LocationDao> locationDaoProvider;
    private final Provider<GeocodingNotifier> notifierProvider;
    private final Provider<MessageSink> messageSinkProvider;
    private final Provider<GeometryWktFormatter> wktFormatterProvider;

    public MapDataFactory(Provider<Logger2> loggerProvider, Provider<LocationDao> locationDaoProvider, Provider<GeocodingNotifier> notifierProvider, Provider<MessageSink> messageSinkProvider, Provider<GeometryWktFormatter> wktFormatterProvider) {
        this.loggerProvider = loggerProvider;
        this.locationDaoProvider = locationDaoProvider;
        this.notifierProvider = notifierProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.wktFormatterProvider = wktFormatterProvider;
    }

    public static MapDataFactory create(Provider<Logger2> loggerProvider, Provider<LocationDao> locationDaoProvider, Provider<GeocodingNotifier> notifierProvider, Provider<MessageSink> messageSinkProvider, Provider<GeometryWktFormatter> wktFormatterProvider) {
        return new MapDataFactory(loggerProvider, locationDaoProvider, notifierProvider, messageSinkProvider, wktFormatterProvider);
    }

    public static OsmGeoJsonImporter newInstance(Logger2 logger, LocationDao locationDao, GeocodingNotifier notifier, MessageSink messageSink, GeometryWktFormatter wktFormatter) {
        return new OsmGeoJsonImporter(logger, locationDao, notifier, messageSink, wktFormatter);
    }

    @Override
    public OsmGeoJsonImporter get() {
        return newInstance(loggerProvider.get(), locationDaoProvider.get(), notifierProvider.get(), messageSinkProvider.get(), wktFormatterProvider.get());
    }
}
