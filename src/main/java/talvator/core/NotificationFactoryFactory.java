/*
 * Dagger-style factory that supplies the NotificationFactory exposed by a PluginServicesModule.
 * get delegates to the static provideNotificationFactory, which asks the module on each call and
 * throws if it returns null.
 */
package talvator.core;

import dagger.internal.Preconditions;

@ClassList
@TypeMarker3
@PluginScope
public final class NotificationFactoryFactory implements ObjectFactory2<NotificationFactory> {
  private final PluginServicesModule source;

  public NotificationFactoryFactory(PluginServicesModule source) {
    this.source = source;
  }

  @Override public NotificationFactory get() {
    return provideNotificationFactory(source);
  }

  public static NotificationFactoryFactory create(PluginServicesModule source) {
    return new NotificationFactoryFactory(source);
  }

  public static NotificationFactory provideNotificationFactory(PluginServicesModule source) {
    return Preconditions.checkNotNullFromProvides(source.getNotificationFactory());
  }
}
