/*
 * Issues HTTP GET requests for wind data at a GeoPoint through a Volley queue backed by a 1 MB
 * disk cache, and reports a string result to a ResultCallback2. fetchWind creates a fresh retry
 * policy. requestWind then checks the location, asks the subclass's buildUrl for the address and
 * queues a request whose parse step rejects short bodies. Apart from a refused location, the
 * listener is called back by Volley once the request finishes.
 */
package talvator.core

import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.HurlStack
import com.galdetix.coremap.maps.coords.GeoPoint

import java.nio.charset.Charset

/**
 * Fetches wind data for a location over HTTP using a Volley request queue.
 * Subclasses supply the endpoint URL.
 */
abstract class WindDataFetcher(
    pluginContext: PluginContext,
    private val logger: Logger2
) {
    private val cache: Cache

    private val requestQueue: RequestQueue

    /**
     * The queue is started in the constructor, so requests queued by fetchWind are processed
     * without further setup.
     */
    init {
        this.cache = DiskBasedCache(pluginContext.context.cacheDir, 1 * 1024 * 1024) // 1MB cap
        val network = BasicNetwork(HurlStack())

        this.requestQueue = RequestQueue(cache, network)
        requestQueue.start()
    }

    private fun addRequest(request: Request<String>) {
        this.requestQueue.add<String>(request)
    }

    /**
     * Volley grows the timeout after each retry by the current timeout times the multiplier. With
     * 1f each retry doubles the wait, starting from 30 s, for up to 10 retries.
     */
    private fun createRetryPolicy(): RetryPolicy {
        val timeoutMillis = 30000 //30s
        val maxRetries = 10
        val backoffMultiplier = 1f
        return DefaultRetryPolicy(timeoutMillis, maxRetries, backoffMultiplier)
    }

    private fun requestWind(
        location: GeoPoint,
        listener: ResultCallback2,
        hourOffset: Int,
        retryPolicy: RetryPolicy
    ) {
        // The exact point 0,0 counts as unset. It is refused before any URL is built, and
        // onFailure runs synchronously.
        if (!location.isValid || (location.latitude == 0.0 && location.longitude == 0.0)) {
            listener.onFailure("Wind data location invalid or not specified!")
            return
        }

        val url = buildUrl(location, hourOffset)

        val request: Request<String> =
            object : Request<String>(Method.GET, url,
                Response.ErrorListener { error: VolleyError ->
                    deliverError(
                        listener,
                        error
                    )
                }) {
                // A null result is passed on as an empty string, so onSuccess never receives null.
                override fun deliverResponse(response: String?) {
                    if (response != null) {
                        listener.onSuccess(response)
                    } else {
                        listener.onSuccess("")
                    }
                }

                override fun parseNetworkResponse(response: NetworkResponse?): Response<String> {
                    val data = response?.data ?: ByteArray(0)
                    // The charset comes from the Content-Type header, with Volley's default used
                    // when none is named.
                    val charset = Charset.forName(HttpHeaderParser.parseCharset(response?.headers))
                    val utf8String = String(data, charset)

                    return if (utf8String.isEmpty()) {
                        Response.error<String>(VolleyError("No data received"))
                    } else if (utf8String.length < 3000) { // Filter out error response (no data)
                        Response.error<String>(VolleyError("No data received"))
                    } else {
                        logger.logDebug(PluginConstants.getTag(), "Data received, length=" + utf8String.length)
                        Response.success<String>(
                            utf8String,
                            HttpHeaderParser.parseCacheHeaders(response)
                        )
                    }
                }
            }

        // The shared tag lets Volley's cancelAll(tag) select all these requests as a group.
        request.setTag(PluginConstants.getTag())
        request.setRetryPolicy(retryPolicy)
        addRequest(request)
    }

    /**
     * A null Volley message is concatenated as the text "null".
     */
    private fun deliverError(listener: ResultCallback2, error: VolleyError) {
        listener.onFailure("Cannot retrieve data from endpoint: " +
                error.message)
    }

    abstract fun buildUrl(location: GeoPoint, hourOffset: Int = 0): String

    /**
     * Each call gets its own policy because DefaultRetryPolicy keeps a per-request retry count and
     * timeout.
     */
    fun fetchWind(location: GeoPoint, listener: ResultCallback2,
                  hourOffset: Int) {
        requestWind(location, listener, hourOffset, createRetryPolicy())
    }
}
