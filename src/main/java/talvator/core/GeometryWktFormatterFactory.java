package talvator.core;

import javax.inject.Provider;

/**
 * Injection factory for GeometryWktFormatter.
 */
@ClassList
@TypeMarker3
@PluginScope
public final class GeometryWktFormatterFactory implements ObjectFactory2<GeometryWktFormatter> {
    private final Provider<Logger2> loggerProvider;

    public GeometryWktFormatterFactory(Provider<Logger2> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static GeometryWktFormatterFactory create(Provider<Logger2> loggerProvider) {
        return new GeometryWktFormatterFactory(loggerProvider);
    }

    public static GeometryWktFormatter newInstance(Logger2 logger) {
        return new GeometryWktFormatter(logger);
    }

    @Override
    public GeometryWktFormatter get() {
        return newInstance(loggerProvider.get());
    }
}
