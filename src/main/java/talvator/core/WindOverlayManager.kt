/*
 * Keeps wind data for map point items. It fetches raw wind text for an item's point, parses it
 * into a meta attribute set stored on the item, and converts stored attributes into WindDataDto
 * values cached per item. drawRoute and loadWindData rebuild that cache, and getWindData,
 * findMarker and getWindDataMap read from it. An inner handler, passed to mapEventDispatcher.a in
 * init and to b in dispose, refetches data after a drag and strips it when an item is removed.
 * Download outcomes are reported through a callback passed to fetchWind.
 */
package talvator.core

import android.widget.Toast
import androidx.annotation.VisibleForTesting
import atak.core.ajz
import com.galdetix.android.gbr.facade.winds.WindDataDto
import com.galdetix.android.maps.ai as MapEvent
import com.galdetix.android.maps.aj as MapEventDispatcher
import com.galdetix.android.maps.am as MapItem
import com.galdetix.android.maps.ay as PointMapItem
import com.galdetix.android.routes.f
import com.galdetix.coremap.maps.coords.GeoPoint

@Suppress("ManagerOrHandler", "ManagerOrHelper")
open class WindOverlayManager(
    pluginMapView: MapViewFacade,
    pluginContext: PluginContext,
    destroyableRegister: DestroyableRegister,
    private val toaster: MessageSink,
    private val logger: Logger2,
    private val executorServiceFactory: ExecutorFactory2,
    windDataManagerHelper: ProcessorFactory = ProcessorFactory()
) : Disposable, WindDataDownloader {

    private val mapEventDispatcher: MapEventDispatcher
    private val mapEventHandler: MapEventHandler
    private val windDataLoader: WindDataParser
    private val windDataFetcher: WindsAloftSource
    /**
     * Cache of converted wind data keyed by item. drawRoute and loadWindData clear and refill it.
     */
    private val windDataByItem: MutableMap<MapItem, WindDataDto>

    init {
        mapEventHandler = MapEventHandler()
        mapEventDispatcher = pluginMapView.getMapEventDispatcher()
        windDataLoader = windDataManagerHelper.createWindDataParser(logger)
        windDataFetcher = windDataManagerHelper.createWindsAloftSource(pluginContext, logger)
        windDataByItem = mutableMapOf()
        // The manager registers itself with destroyableRegister before the handler is passed to
        // the dispatcher.
        destroyableRegister.register(this)
        mapEventDispatcher.a(mapEventHandler)
    }

    override fun downloadWindData(
        mapItem: MapItem,
        offset: Int,
        callback: WindDataDownloader.DownloadCallback?
    ) {
        try {
            logger.logDebug(WindDataKeys.getTag(), "Fetching wind data for ${mapItem.getTitle()}, offset=$offset")
            // Only a PointMapItem works here. Any other item throws ClassCastException, which is
            // not caught, whereas a NullPointerException is caught below and only logged.
            val point = (mapItem as PointMapItem).getPoint()
            executorServiceFactory.createExecutor()
            windDataFetcher.fetchWind(point, object : ResultCallback2 {
                override fun onSuccess(data: String) {
                    // An empty response still counts as finished: the user sees a short message
                    // and the callback receives the item's UID.
                    if (data.isEmpty()) {
                        logger.logVerbose(WindDataKeys.getTag(), "No data received for ${mapItem.getTitle()}!")
                        toaster.showMessage("No data received for ${mapItem.getTitle()}!", Toast.LENGTH_SHORT)
                        if (callback != null)
                            callback.onComplete(mapItem.getUID())
                        return
                    }

                    logger.logDebug(WindDataKeys.getTag(), "Received wind data for ${mapItem.getTitle()}, offset=$offset, length=${data.length}")
                    toaster.showMessage("Downloaded wind data for ${mapItem.getTitle()}", Toast.LENGTH_SHORT)
                    // The parser receives the offset, the current wall-clock time in milliseconds
                    // and the raw text. A null result leaves the item's metadata as it was but
                    // still completes the callback.
                    val windAttributes: ajz? = windDataLoader.parseWindData(offset, System.currentTimeMillis(), data)

                    if (windAttributes != null)
                        mapItem.setMetaAttributeSet(WindDataKeys.WIND_DATA, windAttributes)

                    if (callback != null)
                        callback.onComplete(mapItem.getUID())
                }

                override fun onFailure(message: String) {
                    val message = "Cannot download wind data for ${mapItem.getTitle()}, please try again"
                    logger.logInfo(WindDataKeys.getTag(), message)
                    toaster.showMessage(message, Toast.LENGTH_LONG)
                    // Every reply, whether empty, parsed or failed, ends with
                    // callback.onComplete(UID) when a callback was given. The NullPointerException
                    // path below does not call it.
                    if (callback != null)
                        callback.onComplete(mapItem.getUID())
                }
            }, offset)
        } catch (e: NullPointerException) {
            logger.logInfo(WindDataKeys.getTag(), "${mapItem.getTitle()}, not found")
        }
    }

    override fun loadWindData(mapItem: MapItem) {
        // Clearing first means the cache afterwards holds at most this one item. It holds nothing
        // if the item lacks wind metadata or the conversion returns null.
        windDataByItem.clear()

        if (hasWindData(mapItem)) {
            val windDataDto: WindDataDto? = windDataLoader.toWindDataDto(mapItem)

            if (windDataDto != null)
                windDataByItem.put(mapItem, windDataDto)
        } else
            logger.logVerbose(WindDataKeys.getTag(), "Cannot find wind data for checkpoint ${mapItem.getTitle()}")

        logger.logDebug(WindDataKeys.getTag(), "Loaded ${windDataByItem.size} wind data files for ${mapItem.getTitle()}")
    }

    override fun dispose() = mapEventDispatcher.b(mapEventHandler)

    override fun getWindData(mapItem: MapItem): WindDataDto? = windDataByItem.get(mapItem)

    override fun drawRoute(route: f?) {
        if (route != null) {
            // A null route leaves the cache untouched; otherwise the cache is rebuilt from scratch
            // from the route's point items.
            windDataByItem.clear()

            val pointItems: List<PointMapItem>? = route.getPointMapItems()
            // The list and each item are asserted non-null with !!, so a null at either level
            // throws NullPointerException here.
            for (item: PointMapItem? in pointItems!!) {
                if (hasWindData(item!!)) {
                    val windDataDto: WindDataDto? = windDataLoader.toWindDataDto(item)

                    if (windDataDto != null)
                        windDataByItem.put(item, windDataDto)
                    // Items whose conversion returns null are skipped without a log; only items
                    // lacking the metadata are logged.
                    continue
                }
                logger.logVerbose(WindDataKeys.getTag(), "Cannot find wind data for checkpoint ${item.getTitle()}")
            }

            logger.logDebug(WindDataKeys.getTag(), "Loaded ${windDataByItem.size} wind data files for ${route.getPointMapItems().size} checkpoints")
        }
    }

    // Item with wind data that lies closest to the given location; the first one wins on ties.
    override fun findMarker(location: GeoPoint): MapItem? {
        // Returns null when the cache is empty, for example before any drawRoute or loadWindData
        // call has found data.
        val markerKeys = windDataByItem.keys
        return markerKeys.minByOrNull { marker -> (marker as PointMapItem).getPoint().distanceTo(location) }
    }

    /**
     * Returns the live map itself, so later changes from drawRoute or loadWindData show
     * through to holders of this reference.
     */
    fun getWindDataMap(): Map<MapItem, WindDataDto> = windDataByItem

    @VisibleForTesting
    fun hasWindData(mapItem: MapItem) = mapItem.hasMetaValue(WindDataKeys.WIND_DATA)

    /**
     * Removes only the WIND_DATA entry from the item's metadata.
     */
    private fun clearWindData(mapItem: MapItem) = mapItem.removeMetaData(WindDataKeys.WIND_DATA)

    inner class MapEventHandler : MapEventDispatcher.a {

        override fun onMapEvent(mapEvent: MapEvent) {
            val eventType = mapEvent.a()

            // A dragged item is refetched with offset 0 and no callback, but only if it already
            // carries wind data; items never downloaded are ignored.
            if (eventType == "item_drgdrop") {
                if (hasWindData(mapEvent.b()))
                    downloadWindData(mapEvent.b(), 0, null)
            } else if (eventType == "item_removed") {
                // A removed item loses its wind metadata, and a null item is skipped. Any cached
                // WindDataDto for it is left in windDataByItem.
                if (mapEvent.b() != null)
                    clearWindData(mapEvent.b())
            }
        }
    }

    companion object {
        @JvmStatic
        @VisibleForTesting
        fun prepareForTest() {}
    }
}
