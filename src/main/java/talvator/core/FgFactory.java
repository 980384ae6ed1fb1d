/*
 * Assembles a GeonamesZipImporter by handing seven dependencies to
 * GeocoderModule.provideGeonamesImporter. Each dependency comes from its own Provider. get pulls
 * all seven on every call and then delegates to the static provideInstance. provideInstance can
 * also be called directly with ready objects. Dagger's checkNotNullFromProvides throws
 * NullPointerException if the module returns null, so callers never receive a null importer.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@Metadata2
public final class FgFactory implements ObjectFactory2<GeonamesZipImporter> {
    /**
     * The module is held directly rather than through a Provider, so the same module object serves
     * every get call.
     */
    private final GeocoderModule geocoderModule;
    private final Provider<FileUtil> fileUtilProvider;
    private final Provider<Logger2> loggerProvider;
    private final Provider<GeoNamesImporter> geonamesImporterProvider;
    private final Provider<GeoNamesImporter2> geoNamesImporter2Provider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<MessageSink> messageSinkProvider;
    private final Provider<DestroyableRegister> destroyableRegisterProvider;

    /**
     * Only stores the providers; no dependency is resolved until get runs.
     */
    public FgFactory(GeocoderModule geocoderModule, Provider<FileUtil> fileUtilProvider, Provider<Logger2> loggerProvider, Provider<GeoNamesImporter> geonamesImporterProvider, Provider<GeoNamesImporter2> geoNamesImporter2Provider, Provider<FileFactory> fileFactoryProvider, Provider<MessageSink> messageSinkProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
        this.geocoderModule = geocoderModule;
        this.fileUtilProvider = fileUtilProvider;
        this.loggerProvider = loggerProvider;
        this.geonamesImporterProvider = geonamesImporterProvider;
        this.geoNamesImporter2Provider = geoNamesImporter2Provider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.destroyableRegisterProvider = destroyableRegisterProvider;
    }

    public static FgFactory create(GeocoderModule geocoderModule, Provider<FileUtil> fileUtilProvider, Provider<Logger2> loggerProvider, Provider<GeoNamesImporter> geonamesImporterProvider, Provider<GeoNamesImporter2> geoNamesImporter2Provider, Provider<FileFactory> fileFactoryProvider, Provider<MessageSink> messageSinkProvider, Provider<DestroyableRegister> destroyableRegisterProvider) {
        return new FgFactory(geocoderModule, fileUtilProvider, loggerProvider, geonamesImporterProvider, geoNamesImporter2Provider, fileFactoryProvider, messageSinkProvider, destroyableRegisterProvider);
    }

    public static GeonamesZipImporter provideInstance(GeocoderModule geocoderModule, FileUtil fileUtil, Logger2 logger, GeoNamesImporter geoNamesImporter, GeoNamesImporter2 geoNamesImporter2, FileFactory fileFactory, MessageSink messageSink, DestroyableRegister destroyableRegister) {
        return Preconditions.checkNotNullFromProvides(geocoderModule.provideGeonamesImporter(fileUtil, logger, geoNamesImporter, geoNamesImporter2, fileFactory, messageSink, destroyableRegister));
    }

    @Override
    public GeonamesZipImporter get() {
        // Each Provider.get runs once per call, in parameter order, and nothing here keeps the
        // result. Whether repeated gets share dependencies depends on the providers passed in.
        return provideInstance(this.geocoderModule, this.fileUtilProvider.get(), this.loggerProvider.get(), this.geonamesImporterProvider.get(), this.geoNamesImporter2Provider.get(), this.fileFactoryProvider.get(), this.messageSinkProvider.get(), this.destroyableRegisterProvider.get());
    }
}
