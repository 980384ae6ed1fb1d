/*
 * Dagger provider that builds the tools-preference entry. The title, description and icon come
 * from plugin resources through the PluginContext. The entry's detail screen is a
 * PluginAboutFragment that receives the injected coordinate repository, reset dialog, preferences,
 * logger and message sink. Each call to the provider method creates a new entry and a new
 * fragment.
 */
package talvator.core;

import dagger.Provides;
import com.galdetix.android.bng.plugin.ResourceIds;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

@PluginModule
class BngPreferenceProvider {
   private static final String BRITISH_NATIONAL_GRID_KEY = "BritishNationalGrid";

   @Provides
   @PluginMarker2
   ToolsPreferenceFragment.a createPreference(PluginContext context, CoordinateSystemRepository coordSystemRepository, DatabaseResetDialog databaseResetDialog, PreferencesRepository preferences, Logger2 logger, MessageSink messageSink) {
      return new ToolsPreferenceFragment.a(
         context.getString(ResourceIds.StringResourceIds.preferencesTitle),
         context.getString(ResourceIds.StringResourceIds.preferencesDescription),
         BRITISH_NATIONAL_GRID_KEY,
         context.getPluginResources().getDrawable(ResourceIds.DrawableResourceIds.icon_bng_goto, null),
         new PluginAboutFragment(context, coordSystemRepository, databaseResetDialog, preferences, logger, messageSink)
      );
   }
}
