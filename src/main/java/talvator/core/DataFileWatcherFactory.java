/*
 * A Dagger-style factory that builds a DataFileWatcher by calling
 * GeocoderModule.createGeocoderService with dependencies taken from seven providers. The
 * constructor only stores the module and the providers, so nothing is resolved until get() runs.
 * Each get() call reads every provider and invokes the module again, so the factory itself does no
 * caching. The static create and provideDataFileWatcher methods let callers build the factory, or
 * the watcher, without an existing instance.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class DataFileWatcherFactory implements ObjectFactory2<DataFileWatcher> {
    /**
     * The module whose createGeocoderService method produces the watcher.
     */
    private final GeocoderModule module;

    private final Provider<GeonamesZipImporter> zipImporterProvider;

    private final Provider<GeoJsonImporter> geoJsonImporterProvider;

    private final Provider<ExecutorFactory> executorFactoryProvider;

    private final Provider<FileUtil> fileUtilProvider;

    private final Provider<DestroyableRegister> destroyableRegisterProvider;

    private final Provider<DataFileWatcher.ObservedFileFactory> observedFileFactoryProvider;

    private final Provider<Logger2> loggerProvider;

    public DataFileWatcherFactory(GeocoderModule module, Provider<GeonamesZipImporter> zipImporterProvider,
            Provider<GeoJsonImporter> geoJsonImporterProvider, Provider<ExecutorFactory> executorFactoryProvider,
            Provider<FileUtil> fileUtilProvider, Provider<DestroyableRegister> destroyableRegisterProvider,
            Provider<DataFileWatcher.ObservedFileFactory> observedFileFactoryProvider,
            Provider<Logger2> loggerProvider) {
        this.module = module;
        this.zipImporterProvider = zipImporterProvider;
        this.geoJsonImporterProvider = geoJsonImporterProvider;
        this.executorFactoryProvider = executorFactoryProvider;
        this.fileUtilProvider = fileUtilProvider;
        this.destroyableRegisterProvider = destroyableRegisterProvider;
        this.observedFileFactoryProvider = observedFileFactoryProvider;
        this.loggerProvider = loggerProvider;
    }

    public static DataFileWatcherFactory create(GeocoderModule module,
            Provider<GeonamesZipImporter> zipImporterProvider, Provider<GeoJsonImporter> geoJsonImporterProvider,
            Provider<ExecutorFactory> executorFactoryProvider, Provider<FileUtil> fileUtilProvider,
            Provider<DestroyableRegister> destroyableRegisterProvider,
            Provider<DataFileWatcher.ObservedFileFactory> observedFileFactoryProvider,
            Provider<Logger2> loggerProvider) {
        // This only wraps the constructor and reads no provider.
        return new DataFileWatcherFactory(module, zipImporterProvider, geoJsonImporterProvider,
                executorFactoryProvider, fileUtilProvider, destroyableRegisterProvider,
                observedFileFactoryProvider, loggerProvider);
    }

    public static DataFileWatcher provideDataFileWatcher(GeocoderModule module,
            GeonamesZipImporter zipImporter, GeoJsonImporter geoJsonImporter, ExecutorFactory executorFactory,
            FileUtil fileUtil, DestroyableRegister destroyableRegister,
            DataFileWatcher.ObservedFileFactory observedFileFactory, Logger2 logger) {
        // checkNotNull turns a null result from the module into a NullPointerException rather than
        // returning null to the caller.
        return Preconditions.checkNotNull(module
                .createGeocoderService(zipImporter, geoJsonImporter, executorFactory, fileUtil,
                        destroyableRegister, observedFileFactory, logger));
    }

    @Override
    public DataFileWatcher get() {
        // The arguments are passed by position, so their order here must match the parameter order
        // of provideDataFileWatcher. Each provider is read exactly once per call.
        return provideDataFileWatcher(this.module, this.zipImporterProvider.get(),
                this.geoJsonImporterProvider.get(), this.executorFactoryProvider.get(),
                this.fileUtilProvider.get(), this.destroyableRegisterProvider.get(),
                this.observedFileFactoryProvider.get(), this.loggerProvider.get());
    }
}
