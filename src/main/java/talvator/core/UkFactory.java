package talvator.core;

/**
 * Builds a new LocationDao on every get(), asking each of the five providers once per call;
 * nothing is cached here.
 */
@ClassList
@Qualified
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class UkFactory implements ObjectFactory2<LocationDao> {
   private final InstanceProvider<OfflineGeocoderDatabase> databaseProvider;

   private final InstanceProvider<Logger2> loggerProvider;

   private final InstanceProvider<LocationSqlBuilder> sqlBuilderProvider;

   private final InstanceProvider<GeoCalculator2> geoCalculatorProvider;

   private final InstanceProvider<InputLanguageProvider> languageProvider;

   public UkFactory(final InstanceProvider<OfflineGeocoderDatabase> databaseProvider, final InstanceProvider<Logger2> loggerProvider, final InstanceProvider<LocationSqlBuilder> sqlBuilderProvider, final InstanceProvider<GeoCalculator2> geoCalculatorProvider, final InstanceProvider<InputLanguageProvider> languageProvider) {
      this.databaseProvider = databaseProvider;
      this.loggerProvider = loggerProvider;
      this.sqlBuilderProvider = sqlBuilderProvider;
      this.geoCalculatorProvider = geoCalculatorProvider;
      this.languageProvider = languageProvider;
   }

   public static UkFactory create(final InstanceProvider<OfflineGeocoderDatabase> databaseProvider, final InstanceProvider<Logger2> loggerProvider, final InstanceProvider<LocationSqlBuilder> sqlBuilderProvider, final InstanceProvider<GeoCalculator2> geoCalculatorProvider, final InstanceProvider<InputLanguageProvider> languageProvider) {
      return new UkFactory(databaseProvider, loggerProvider, sqlBuilderProvider, geoCalculatorProvider, languageProvider);
   }

   /**
    * Lets callers that already hold all five dependencies build a LocationDao without providers;
    * argument order matches the LocationDao constructor.
    */
   public static LocationDao newInstance(final OfflineGeocoderDatabase database, final Logger2 logger, final LocationSqlBuilder sqlBuilder, final GeoCalculator2 geoCalculator, final InputLanguageProvider inputLanguageProvider) {
      return new LocationDao(database, logger, sqlBuilder, geoCalculator, inputLanguageProvider);
   }

   @Override
   public LocationDao get() {
      // Providers are read in constructor parameter order on each call.
      return newInstance(this.databaseProvider.get(), this.loggerProvider.get(), this.sqlBuilderProvider.get(), this.geoCalculatorProvider.get(), this.languageProvider.get());
   }
}
