/*
 * Supplies an ElevationHelper by calling getElevationHelper on the held AppComponent at every get,
 * with no caching. Dagger's checkNotNullFromProvides throws NullPointerException rather than
 * return a null result.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@Metadata2
public final class KaFactory implements ObjectFactory2<ElevationHelper> {
    private final AppComponent appComponent;

    public KaFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static KaFactory create(AppComponent appComponent) {
        return new KaFactory(appComponent);
    }

    public static ElevationHelper provideInstance(AppComponent appComponent) {
        return Preconditions.checkNotNullFromProvides(appComponent.getElevationHelper());
    }

    @Override
    public ElevationHelper get() {
        return provideInstance(this.appComponent);
    }
}
