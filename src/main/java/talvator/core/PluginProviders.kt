/*
 * Dagger module that supplies the plugin registry and the host core singleton.
 */
package talvator.core

import dagger.Provides
import atak.core.awg
import com.atak.plugins.impl.TalvaTorRegistry

@PluginModule
class PluginProviders() {
    @Provides
    fun getPluginRegistry(): TalvaTorRegistry = TalvaTorRegistry.get()

    @Provides
    fun getAtakCoreInstance(): awg = awg.a()
}
