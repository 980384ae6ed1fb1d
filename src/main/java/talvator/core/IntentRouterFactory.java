/*
 * Dagger-style factory that supplies the IntentRouter held by an AppComponent. Both get and the
 * static provideRouter ask the component on each call and throw if it returns null.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class IntentRouterFactory implements ObjectFactory2<IntentRouter> {
  private final AppComponent component;

  public IntentRouterFactory(AppComponent component) {
    this.component = component;
  }

  @Override public IntentRouter get() {
    return provideRouter(component);
  }

  public static IntentRouterFactory create(AppComponent component) {
    return new IntentRouterFactory(component);
  }

  public static IntentRouter provideRouter(AppComponent component) {
    return Preconditions.checkNotNullFromProvides(component.getIntentRouter());
  }
}
