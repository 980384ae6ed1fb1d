/*
 * Supplies a Handler taken from an AppComponent; every get call asks the component again rather
 * than caching the result.
 */
package talvator.core;

import dagger.internal.Preconditions;
import android.os.Handler;

@ClassList
@TypeMarker3
@PluginScope
public final class HandlerFactory implements ObjectFactory2<Handler> {
    private final AppComponent module;

    
    public HandlerFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        return provideHandler(module);
    }

    public static HandlerFactory create(AppComponent module) {
        return new HandlerFactory(module);
    }

    /**
     * A null from the component is rejected by Preconditions.checkNotNullFromProvides, and get
     * goes through this same check.
     */
    public static Handler provideHandler(AppComponent module) {
        return Preconditions.checkNotNullFromProvides(module.provideHandler());
    }
}
