/*
 * Supplies the object returned by PluginProviders.getAtakCoreInstance. get forwards to the static
 * provide on each call, and Preconditions.checkNotNull throws NullPointerException when that
 * instance is null.
 */
package talvator.core;

import dagger.internal.Preconditions;
import atak.core.awg;

@ClassList
@TypeMarker3
@PluginScope
public final class PluginSourceFactory implements ObjectFactory2<awg> {
   private final PluginProviders source;

   public PluginSourceFactory(PluginProviders source) {
      this.source = source;
   }

   public static PluginSourceFactory create(PluginProviders source) {
      return new PluginSourceFactory(source);
   }

   public static awg provide(PluginProviders source) {
      return Preconditions.checkNotNull(source.getAtakCoreInstance());
   }

   @Override
   public awg get() {
      return provide(this.source);
   }
}
