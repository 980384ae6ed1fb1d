/*
 * Builds CrsXmlParser instances for injection from three providers: a coordinate calculator
 * factory, a message sink and a logger. get resolves each provider at call time and passes the
 * results to the static provide. Callers that already hold the dependencies can call provide
 * directly.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class PluginProviderFactory implements ObjectFactory2<CrsXmlParser> {
    private final Provider<CoordinateCalculatorFactory> calculatorFactoryProvider;

    private final Provider<MessageSink> messageSinkProvider;

    private final Provider<Logger2> loggerProvider;

    public PluginProviderFactory(Provider<CoordinateCalculatorFactory> calculatorFactoryProvider,
            Provider<MessageSink> messageSinkProvider, Provider<Logger2> loggerProvider) {
        this.calculatorFactoryProvider = calculatorFactoryProvider;
        this.messageSinkProvider = messageSinkProvider;
        this.loggerProvider = loggerProvider;
    }

    public static PluginProviderFactory create(Provider<CoordinateCalculatorFactory> calculatorFactoryProvider,
            Provider<MessageSink> messageSinkProvider, Provider<Logger2> loggerProvider) {
        return new PluginProviderFactory(calculatorFactoryProvider, messageSinkProvider, loggerProvider);
    }

    public static CrsXmlParser provide(CoordinateCalculatorFactory coordinateCalculatorFactory,
            MessageSink messageSink, Logger2 logger) {
        return new CrsXmlParser(coordinateCalculatorFactory, messageSink, logger);
    }

    @Override
    public CrsXmlParser get() {
        // Creates a new parser on every call, asking the providers in argument order.
        return provide(calculatorFactoryProvider.get(), messageSinkProvider.get(), loggerProvider.get());
    }
}
