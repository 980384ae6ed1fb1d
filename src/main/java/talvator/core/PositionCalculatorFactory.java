/*
 * Supplies a PositionCalculator to Dagger by asking the plugin services module for one on each get
 * call.
 */
package talvator.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@Scoped
@Qualified
@Metadata
public final class PositionCalculatorFactory implements Factory<PositionCalculator> {
  private final PluginServicesModule provider;

  public PositionCalculatorFactory(PluginServicesModule provider) {
    this.provider = provider;
  }

  public static PositionCalculatorFactory create(PluginServicesModule provider) {
    return new PositionCalculatorFactory(provider);
  }

  public static PositionCalculator providePositionCalculator(PluginServicesModule provider) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(provider.providePositionCalculator());
  }

  @Override
  public PositionCalculator get() {
    return providePositionCalculator(provider);
  }
}
