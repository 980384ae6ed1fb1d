/*
 * Provider that asks an AppComponent for the ReceiverRegistry on every get call, with no caching
 * here. The static provideValue does the work and throws a NullPointerException if
 * provideReceiverRegistry returns null. create and the constructor build the same thing.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class SourceProviderFactory implements ObjectFactory2<ReceiverRegistry> {
    private final AppComponent module;

    public SourceProviderFactory(final AppComponent module) {
        this.module = module;
    }

    public static SourceProviderFactory create(final AppComponent module) {
        return new SourceProviderFactory(module);
    }

    @Override
    public ReceiverRegistry get() {
        return provideValue(module);
    }

    public static ReceiverRegistry provideValue(final AppComponent instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideReceiverRegistry());
    }
}
