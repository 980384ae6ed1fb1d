/*
 * Dagger-style factory that hands out the ProjectionChecker supplied by an AppComponent. get
 * delegates to the static provider, which calls appComponent.provideProjectionChecker on each call
 * and throws through checkNotNullFromProvides if that returns null.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class EvFactory implements ObjectFactory2<ProjectionChecker> {

    private final AppComponent appComponent;

    public EvFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static EvFactory create(AppComponent appComponent) {
        return new EvFactory(appComponent);
    }

    public static ProjectionChecker provideProjectionChecker(AppComponent appComponent) {
        return Preconditions.checkNotNullFromProvides(appComponent.provideProjectionChecker());
    }

    @Override
    public ProjectionChecker get() {
        return provideProjectionChecker(this.appComponent);
    }
}
