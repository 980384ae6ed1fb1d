/*
 * Creates GeoNamesImporter instances from six injected providers. Each get() call pulls a value
 * from every provider and passes them to newInstance, which calls the importer constructor
 * directly. The static create method only wraps the factory constructor. The factory keeps no
 * cache, so whether two importers share dependencies is decided entirely by what the providers
 * hand back.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@ScopeName
public final class GeoNamesImporterFactory implements ObjectFactory2<GeoNamesImporter> {
  private final Provider<Logger2> loggerProvider;

  private final Provider<AdminCodeMap> adminCodeMapProvider;

  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<GeocodingNotifier> geocodingNotifierProvider;

  private final Provider<MessageSink> messageSinkProvider;

  private final Provider<GeometryWktFormatter> wktFormatterProvider;

  public GeoNamesImporterFactory(Provider<Logger2> loggerProvider, Provider<AdminCodeMap> adminCodeMapProvider,
      Provider<LocationDao> locationDaoProvider, Provider<GeocodingNotifier> geocodingNotifierProvider,
      Provider<MessageSink> messageSinkProvider, Provider<GeometryWktFormatter> wktFormatterProvider) {
    this.loggerProvider = loggerProvider;
    this.adminCodeMapProvider = adminCodeMapProvider;
    this.locationDaoProvider = locationDaoProvider;
    this.geocodingNotifierProvider = geocodingNotifierProvider;
    this.messageSinkProvider = messageSinkProvider;
    this.wktFormatterProvider = wktFormatterProvider;
  }

  @Override
  public GeoNamesImporter get() {
    // Each provider is asked once per call, in the order the importer constructor expects: logger,
    // admin-code map, DAO, notifier, message sink, WKT formatter.
    return newInstance(loggerProvider.get(), adminCodeMapProvider.get(), locationDaoProvider.get(),
        geocodingNotifierProvider.get(), messageSinkProvider.get(), wktFormatterProvider.get());
  }

  public static GeoNamesImporterFactory create(Provider<Logger2> loggerProvider,
      Provider<AdminCodeMap> adminCodeMapProvider, Provider<LocationDao> locationDaoProvider,
      Provider<GeocodingNotifier> geocodingNotifierProvider, Provider<MessageSink> messageSinkProvider,
      Provider<GeometryWktFormatter> wktFormatterProvider) {
    return new GeoNamesImporterFactory(loggerProvider, adminCodeMapProvider, locationDaoProvider,
        geocodingNotifierProvider, messageSinkProvider, wktFormatterProvider);
  }

  /**
   * Lets callers build an importer from ready dependencies without going through providers.
   */
  public static GeoNamesImporter newInstance(Logger2 logger, AdminCodeMap adminCodeMap, LocationDao locationDao,
      GeocodingNotifier geocodingNotifier, MessageSink messageSink, GeometryWktFormatter wktFormatter) {
    return new GeoNamesImporter(logger, adminCodeMap, locationDao, geocodingNotifier, messageSink, wktFormatter);
  }
}
