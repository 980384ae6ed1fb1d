/*
 * Supplies an ExecutorFactory2 by calling getExecutorFactory on the held AppComponent at every
 * get, with no caching. Dagger's checkNotNullFromProvides throws NullPointerException rather than
 * return a null result.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@Metadata2
public final class AbFactory implements ObjectFactory2<ExecutorFactory2> {
    private final AppComponent appComponent;

    public AbFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static AbFactory create(AppComponent appComponent) {
        return new AbFactory(appComponent);
    }

    public static ExecutorFactory2 provideInstance(AppComponent appComponent) {
        return Preconditions.checkNotNullFromProvides(appComponent.getExecutorFactory());
    }

    @Override
    public ExecutorFactory2 get() {
        return provideInstance(this.appComponent);
    }
}
