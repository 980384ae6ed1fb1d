/*
 * Factory that produces LocationDao instances from five providers: the database, logger, SQL
 * builder, position calculator and input-language source. get() reads every provider and passes
 * the values to newInstance, which calls the LocationDao constructor. create only wraps the
 * providers. The Metadata2 annotation carries a scope class name as a string, but nothing in this
 * class caches a result, so each get() builds a new LocationDao.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@Qualified
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class UkFactory implements ObjectFactory2<LocationDao> {
   private final Provider<OfflineGeocoderDatabase> databaseProvider;

   private final Provider<Logger2> loggerProvider;

   private final Provider<LocationSqlBuilder> sqlBuilderProvider;

   private final Provider<PositionCalculator> geoCalculatorProvider;

   private final Provider<InputLanguageProvider> languageProvider;

   /**
    * Stores the providers without calling them; no dependency is resolved until get() runs.
    */
   public UkFactory(final Provider<OfflineGeocoderDatabase> databaseProvider, final Provider<Logger2> loggerProvider, final Provider<LocationSqlBuilder> sqlBuilderProvider, final Provider<PositionCalculator> geoCalculatorProvider, final Provider<InputLanguageProvider> languageProvider) {
      this.databaseProvider = databaseProvider;
      this.loggerProvider = loggerProvider;
      this.sqlBuilderProvider = sqlBuilderProvider;
      this.geoCalculatorProvider = geoCalculatorProvider;
      this.languageProvider = languageProvider;
   }

   public static UkFactory create(final Provider<OfflineGeocoderDatabase> databaseProvider, final Provider<Logger2> loggerProvider, final Provider<LocationSqlBuilder> sqlBuilderProvider, final Provider<PositionCalculator> geoCalculatorProvider, final Provider<InputLanguageProvider> languageProvider) {
      return new UkFactory(databaseProvider, loggerProvider, sqlBuilderProvider, geoCalculatorProvider, languageProvider);
   }

   public static LocationDao newInstance(final OfflineGeocoderDatabase database, final Logger2 logger, final LocationSqlBuilder sqlBuilder, final PositionCalculator geoCalculator, final InputLanguageProvider inputLanguageProvider) {
      // Usable without providers when all five dependencies are already at hand.
      return new LocationDao(database, logger, sqlBuilder, geoCalculator, inputLanguageProvider);
   }

   @Override
   public LocationDao get() {
      // Providers are queried in argument order on every call, and an exception from any of them
      // propagates out of get() unchanged.
      return newInstance(this.databaseProvider.get(), this.loggerProvider.get(), this.sqlBuilderProvider.get(), this.geoCalculatorProvider.get(), this.languageProvider.get());
   }
}
