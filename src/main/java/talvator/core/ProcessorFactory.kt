/*
 * Builds a new wind data parser or winds-aloft source on each call, handing over the given logger
 * and context.
 */
package talvator.core

import atak.core.aqp

class ProcessorFactory {

    @aqp
    fun createWindDataParser(logger: Logger2): WindDataParser {
        return WindDataParser(logger)
    }

    @aqp
    fun createWindsAloftSource(pluginContext: PluginContext, logger: Logger2): WindsAloftSource {
        return WindsAloftSource(pluginContext, logger)
    }
}
