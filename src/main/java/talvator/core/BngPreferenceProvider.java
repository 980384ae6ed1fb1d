package talvator.core;

import dagger.Provides;
import com.galdetix.android.bng.plugin.PluginResources;
import com.galdetix.app.preferences.ToolsPreferenceFragment;

@PluginModule
class BngPreferenceProvider {
   private static final String BRITISH_NATIONAL_GRID_KEY = "BritishNationalGrid";

   /**
    * Each call builds a new tools preference entry with localized title and description, the
    * "BritishNationalGrid" key, the icon and a new about fragment.
    */
   @Provides
   @PluginMarker2
   ToolsPreferenceFragment.a createPreference(PluginContext context, CoordinateSystemRepository coordSystemRepository, DatabaseResetDialog databaseResetDialog, PreferencesRepository preferences, Logger2 logger, MessageSink messageSink) {
      ToolsPreferenceFragment.a toolPreference = new ToolsPreferenceFragment.a(
         context.getString(PluginResources.StringResourceIds.preferencesTitle),
         context.getString(PluginResources.StringResourceIds.preferencesDescription),
         "BritishNationalGrid",
         context.getPluginResources().getDrawable(PluginResources.DrawableResourceIds.icon_bng_goto, null),
         new PluginAboutFragment(context, coordSystemRepository, databaseResetDialog, preferences, logger, messageSink)
      );
      return toolPreference;
   }
}
