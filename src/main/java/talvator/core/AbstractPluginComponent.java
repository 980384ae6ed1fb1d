/*
 * Adds nothing to DialogFactory2; the constructor passes context, plugin context and map facade
 * straight up.
 */
package talvator.core;

import android.content.Context;

public class AbstractPluginComponent extends DialogFactory2 {
   public AbstractPluginComponent(final Context context, final PluginContext pluginContext, final MapViewFacade mapViewFacade) {
      super(context, pluginContext, mapViewFacade);
   }
}
