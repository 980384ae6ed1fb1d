/*
 * Dagger module that supplies the PreferencesRepository qualified by PluginMarker2 as a
 * BngSettings built with the fixed string "BNG".
 */
package talvator.core;

import dagger.Provides;

@PluginModule
public interface BngModule {
   @Provides
   @PluginMarker2
   static PreferencesRepository provideBng(HostContext hostContext, CoordinateSystemRepository coordSystemRepository) {
      return new BngSettings(hostContext, coordSystemRepository, "BNG");
   }
}
