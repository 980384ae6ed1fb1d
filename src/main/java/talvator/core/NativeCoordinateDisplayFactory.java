/*
 * Creates NativeCoordinateDisplay instances from an injected Preferences provider, tagged with the
 * plugin scope named in its annotation. get() fetches preferences on each call and passes them to
 * newInstance; create only builds the factory.
 */
package talvator.core;

import javax.inject.Provider;

@ClassList
@TypeMarker3
@ScopeName("com.galdetix.android.bng.di.PluginScope")
public final class NativeCoordinateDisplayFactory implements ObjectFactory2<NativeCoordinateDisplay> {
  private final Provider<Preferences> preferencesProvider;

  public NativeCoordinateDisplayFactory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public NativeCoordinateDisplay get() {
    return newInstance(preferencesProvider.get());
  }

  public static NativeCoordinateDisplayFactory create(Provider<Preferences> preferencesProvider) {
    return new NativeCoordinateDisplayFactory(preferencesProvider);
  }

  public static NativeCoordinateDisplay newInstance(Preferences preferences) {
    return new NativeCoordinateDisplay(preferences);
  }
}
