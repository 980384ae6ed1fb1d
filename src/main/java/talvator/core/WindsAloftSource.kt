/*
 * Builds the fetcher's request url from the configured base url plus latitude, longitude and
 * hour-offset query parameters, logging each url.
 */
package talvator.core

import com.galdetix.android.gbr.facade.ResourceIds.StringIds
import com.galdetix.coremap.maps.coords.GeoPoint

/**
 * Wind data source whose request url is built from the windsaloft_url resource.
 */
class WindsAloftSource(
    private val pluginContext: PluginContext,
    private val logger: Logger2
) :
    WindDataFetcher(pluginContext, logger) {
    /**
     * E.g. latitude 51.5, longitude -0.1 and offset 3 give the base url followed by
     * ?lat=51.5&lon=-0.1&hourOffset=3.
     */
    override fun buildUrl(location: GeoPoint, hourOffset: Int): String {
        val url =
            pluginContext.getString(StringIds.windsaloft_url) + ("?lat=" + location.getLatitude() + "&lon=" + location.getLongitude() +
                    "&hourOffset=" + hourOffset)
        logger.logDebug(TagHolder.getTag(), "Request url=" + url)
        return url
    }
}
