/*
 * A factory that supplies the Preferences object from an AppComponent, looking it up again on
 * every get() call.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class PreferencesFactory implements ObjectFactory2<Preferences> {
    private final AppComponent module;

    public PreferencesFactory(AppComponent module) {
        this.module = module;
    }

    public static PreferencesFactory create(AppComponent module) {
        return new PreferencesFactory(module);
    }

    public static Preferences providePreferences(AppComponent module) {
        // If the component returns null, this raises NullPointerException.
        return Preconditions.checkNotNull(module.preferences());
    }

    @Override
    public Preferences get() {
        return providePreferences(this.module);
    }
}
