package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for CoordinateSystemRepository; the custom file is read from the tools
 * directory "coordinate_systems", where the preference screen copies the user guide.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class LocationTrackerFactory implements ObjectFactory2<CoordinateSystemRepository> {
    private static final String TOOL_DIRECTORY = "coordinate_systems";
    private final Provider<CrsXmlParser> parserProvider;
    private final Provider<PluginContext> pluginContextProvider;
    private final Provider<DestroyableRegister> registerProvider;
    private final Provider<Logger2> loggerProvider;
    private final Provider<MessageSink> messageSinkProvider;
    private final Provider<FileObserverFactory> observerFactoryProvider;
    private final Provider<FileUtil> fileUtilProvider;

    public LocationTrackerFactory(Provider<CrsXmlParser> parserProvider, Provider<PluginContext> pluginContextProvider, Provider<DestroyableRegister> registerProvider, Provider<Logger2> loggerProvider, Provider<MessageSink> messageSinkProvider, Provider<FileObserverFactory> observerFactoryProvider, Provider<FileUtil> fileUtilProvider) {
        this.parserProvider = parserProvider;
        this.pluginContextProvider = pluginContextProvider;
        this.registerProvider = registerProvider;
        this.loggerProvider = loggerProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.observerFactoryProvider = observerFactoryProvider;
        this.fileUtilProvider = fileUtilProvider;
    }

    public static LocationTrackerFactory create(Provider<CrsXmlParser> parserProvider, Provider<PluginContext> pluginContextProvider, Provider<DestroyableRegister> registerProvider, Provider<Logger2> loggerProvider, Provider<MessageSink> messageSinkProvider, Provider<FileObserverFactory> observerFactoryProvider, Provider<FileUtil> fileUtilProvider) {
        return new LocationTrackerFactory(parserProvider, pluginContextProvider, registerProvider, loggerProvider, messageSinkProvider, observerFactoryProvider, fileUtilProvider);
    }

    public static CoordinateSystemRepository newInstance(CrsXmlParser parser, PluginContext pluginContext, DestroyableRegister register, Logger2 logger, MessageSink messageSink, FileObserverFactory observerFactory, FileUtil fileUtil) {
        return new CoordinateSystemRepository(parser, pluginContext, register, logger, messageSink, observerFactory, fileUtil.getToolsFile(TOOL_DIRECTORY));
    }

    @Override
    public CoordinateSystemRepository get() {
        return newInstance(parserProvider.get(), pluginContextProvider.get(), registerProvider.get(), loggerProvider.get(), messageSinkProvider.get(), observerFactoryProvider.get(), fileUtilProvider.get());
    }
}
