package talvator.core;

@Po
@o8
@rq("com.galdetix.android.bng.di.PluginScope")
public final class OfflineGeocoderDatabase_Factory implements oc<OfflineGeocoderDatabase> {
    private final Go<HostContext> atakContext;
    private final Go<PluginContext> pluginContext;
    private final Go<FileUtil> fileUtils;
    private final Go<GeocodingNotifier> notificationManager;
    private final Go<ExecutorFactory> executorFactory;
    private final Go<DestroyableRegister> destroyableRegister;
    private final Go<GeocodingDatabaseHelper> geocodingDatabaseHelper;
    private final Go<DialogFactory2> dialogFactory;
    private final Go<IntentRouter> intentRouter;
    private final Go<Logger2> logger;

    /**
     * Only stores the sources. Nothing is fetched from them here, so building the factory does not
     * create any of the dependencies.
     */
    public OfflineGeocoderDatabase_Factory(
            Go<HostContext> atakContext,
            Go<PluginContext> pluginContext,
            Go<FileUtil> fileUtils,
            Go<GeocodingNotifier> notificationManager,
            Go<ExecutorFactory> executorFactory,
            Go<DestroyableRegister> destroyableRegister,
            Go<GeocodingDatabaseHelper> geocodingDatabaseHelper,
            Go<DialogFactory2> dialogFactory,
            Go<IntentRouter> intentRouter,
            Go<Logger2> logger) {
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
     * A static entry point that does the same as the constructor. It takes the same ten sources in
     * the same order.
     */
    public static OfflineGeocoderDatabase_Factory create(
            Go<HostContext> atakContext,
            Go<PluginContext> pluginContext,
            Go<FileUtil> fileUtils,
            Go<GeocodingNotifier> notificationManager,
            Go<ExecutorFactory> executorFactory,
            Go<DestroyableRegister> destroyableRegister,
            Go<GeocodingDatabaseHelper> geocodingDatabaseHelper,
            Go<DialogFactory2> dialogFactory,
            Go<IntentRouter> intentRouter,
            Go<Logger2> logger) {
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
     * Builds the database from values the caller already holds. The ten sources are neither used
     * nor needed here.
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
