/*
 * Hands out the MarkerBuilderFactory owned by an AppComponent through ObjectFactory2; get asks the
 * component again on each call.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class PluginApiFactory implements ObjectFactory2<MarkerBuilderFactory> {
    private final AppComponent source;

    public PluginApiFactory(AppComponent source) {
        this.source = source;
    }

    public static PluginApiFactory create(AppComponent source) {
        return new PluginApiFactory(source);
    }

    public static MarkerBuilderFactory provide(AppComponent source) {
        // checkNotNullFromProvides throws NullPointerException if the component returns null.
        return Preconditions.checkNotNullFromProvides(source.markerBuilderFactory());
    }

    @Override
    public MarkerBuilderFactory get() {
        return provide(source);
    }
}
