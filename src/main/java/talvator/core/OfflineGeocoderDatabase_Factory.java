/*
 * Builds an OfflineGeocoderDatabase for Dagger from ten injected dependencies. These include the
 * host and plugin contexts, file helpers, a notifier, an executor factory, a database helper, a
 * dialog factory, an intent router and a logger. create and the constructor store one Provider per
 * dependency. get resolves each of them and passes the values to newInstance, which calls the
 * OfflineGeocoderDatabase constructor. The factory keeps no built instance, so every get call
 * constructs a new database object.
 */
package talvator.core;

import javax.inject.Provider;
import dagger.internal.Factory;

@ClassList
@TypeMarker3
@Metadata2("com.galdetix.android.bng.di.PluginScope")
public final class OfflineGeocoderDatabase_Factory implements Factory<OfflineGeocoderDatabase> {
    /**
     * Providers are kept unresolved, so building this factory constructs none of its dependencies;
     * all ten are resolved again on every get call.
     */
    private final Provider<HostContext> atakContext;
    private final Provider<PluginContext> pluginContext;
    private final Provider<FileUtil> fileUtils;
    private final Provider<GeocodingNotifier> notificationManager;
    private final Provider<ExecutorFactory> executorFactory;
    private final Provider<DestroyableRegister> destroyableRegister;
    private final Provider<GeocodingDatabaseHelper> geocodingDatabaseHelper;
    private final Provider<DialogFactory2> dialogFactory;
    private final Provider<IntentRouter> intentRouter;
    private final Provider<Logger2> logger;

    public OfflineGeocoderDatabase_Factory(
            Provider<HostContext> atakContext,
            Provider<PluginContext> pluginContext,
            Provider<FileUtil> fileUtils,
            Provider<GeocodingNotifier> notificationManager,
            Provider<ExecutorFactory> executorFactory,
            Provider<DestroyableRegister> destroyableRegister,
            Provider<GeocodingDatabaseHelper> geocodingDatabaseHelper,
            Provider<DialogFactory2> dialogFactory,
            Provider<IntentRouter> intentRouter,
            Provider<Logger2> logger) {
        this.atakContext = atakContext;
        this.pluginContext = pluginContext;
        this.fileUtils = fileUtils;
        this.notificationManager = notificationManager;
        this.executorFactory = executorFactory;
        this.destroyableRegister = destroyableRegister;
        this.geocodingDatabaseHelper = geocodingDatabaseHelper;
        this.dialogFactory = dialogFactory;
        this.intentRouter = intentRouter;
        this.logger = logger;
    }

    /**
     * Static route to the same factory as the constructor, taking the ten providers in the same
     * order.
     */
    public static OfflineGeocoderDatabase_Factory create(
            Provider<HostContext> atakContext,
            Provider<PluginContext> pluginContext,
            Provider<FileUtil> fileUtils,
            Provider<GeocodingNotifier> notificationManager,
            Provider<ExecutorFactory> executorFactory,
            Provider<DestroyableRegister> destroyableRegister,
            Provider<GeocodingDatabaseHelper> geocodingDatabaseHelper,
            Provider<DialogFactory2> dialogFactory,
            Provider<IntentRouter> intentRouter,
            Provider<Logger2> logger) {
        return new OfflineGeocoderDatabase_Factory(
                atakContext,
                pluginContext,
                fileUtils,
                notificationManager,
                executorFactory,
                destroyableRegister,
                geocodingDatabaseHelper,
                dialogFactory,
                intentRouter,
                logger);
    }

    /**
     * Lets code that already holds the ten values build the database without any Provider; get
     * goes through here too, so both routes share one constructor call.
     */
    public static OfflineGeocoderDatabase newInstance(
            HostContext atakContext,
            PluginContext pluginContext,
            FileUtil fileUtils,
            GeocodingNotifier notificationManager,
            ExecutorFactory executorFactory,
            DestroyableRegister destroyableRegister,
            GeocodingDatabaseHelper geocodingDatabaseHelper,
            DialogFactory2 dialogFactory,
            IntentRouter intentRouter,
            Logger2 logger) {
        return new OfflineGeocoderDatabase(
                atakContext,
                pluginContext,
                fileUtils,
                notificationManager,
                executorFactory,
                destroyableRegister,
                geocodingDatabaseHelper,
                dialogFactory,
                intentRouter,
                logger);
    }

    @Override
    public OfflineGeocoderDatabase get() {
        // Each provider is asked once per call, in field order, so any work done while resolving
        // them happens in that order.
        return newInstance(
                atakContext.get(),
                pluginContext.get(),
                fileUtils.get(),
                notificationManager.get(),
                executorFactory.get(),
                destroyableRegister.get(),
                geocodingDatabaseHelper.get(),
                dialogFactory.get(),
                intentRouter.get(),
                logger.get());
    }
}
