/*
 * A factory that returns the DestroyableRegister exposed by an AppComponent, asking the component
 * again on every get() call.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope("com.galdetix.android.bng.di.PluginScope")
public final class DestroyableRegisterFactory implements ObjectFactory2<DestroyableRegister> {
    private final AppComponent module;

    public DestroyableRegisterFactory(AppComponent module) {
        this.module = module;
    }

    public static DestroyableRegisterFactory create(AppComponent module) {
        return new DestroyableRegisterFactory(module);
    }

    public static DestroyableRegister provideDestroyableRegister(AppComponent module) {
        // If the component returns null, this fails with NullPointerException.
        return Preconditions.checkNotNull(module.destroyableRegister());
    }

    @Override
    public DestroyableRegister get() {
        return provideDestroyableRegister(this.module);
    }
}
