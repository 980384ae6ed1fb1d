/*
 * A factory that builds a RamRodGotoTool from a plugin context and a coordinate formatter, both
 * taken from providers. Nothing is resolved at construction. Each get() reads both providers and
 * constructs a new tool, so instances are not shared unless the caller keeps one.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class RamRodGotoToolFactory implements ObjectFactory2<RamRodGotoTool> {
    private final Provider<PluginContext> pluginContextProvider;
    private final Provider<RamRodCoordinateFormatter> formatterProvider;

    public RamRodGotoToolFactory(Provider<PluginContext> pluginContextProvider,
            Provider<RamRodCoordinateFormatter> formatterProvider) {
        this.pluginContextProvider = pluginContextProvider;
        this.formatterProvider = formatterProvider;
    }

    public static RamRodGotoToolFactory create(Provider<PluginContext> pluginContextProvider,
            Provider<RamRodCoordinateFormatter> formatterProvider) {
        return new RamRodGotoToolFactory(pluginContextProvider, formatterProvider);
    }

    public static RamRodGotoTool newInstance(PluginContext pluginContext,
            RamRodCoordinateFormatter ramRodCoordinateFormatter) {
        // Callers that already hold both dependencies can call this directly, without the factory
        // or its providers.
        return new RamRodGotoTool(pluginContext, ramRodCoordinateFormatter);
    }

    @Override
    public RamRodGotoTool get() {
        return newInstance(this.pluginContextProvider.get(), this.formatterProvider.get());
    }
}
