/*
 * Supplies a FileUtil taken from an AppComponent, through Dagger's Factory interface. get asks the
 * component again on every call and keeps no result.
 */
package talvator.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Scoped
@Qualified
@Metadata2
public final class ProviderFactory implements Factory<FileUtil> {

    private final AppComponent source;

    public ProviderFactory(AppComponent source) {
        this.source = source;
    }

    public static ProviderFactory create(AppComponent paramAppComponent) {
        return new ProviderFactory(paramAppComponent);
    }

    public static FileUtil provide(AppComponent paramAppComponent) {
        // checkNotNullFromProvides throws if the component returns null, so get never yields null.
        return Preconditions.checkNotNullFromProvides(paramAppComponent.getFileUtil());
    }

    @Override
    public FileUtil get() {
        return provide(source);
    }
}
