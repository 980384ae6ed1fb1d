/*
 * Receives dataset records from a provider and turns each record into a widget text update for an
 * addon. subscribeToProvider looks up the provider by uid and passes this object to it as the
 * callback. Each later call to a parses every record's data string as JSON into a WidgetUpdateDto
 * and hands its widget type and text to the addon with the matching package name. The destroy hook
 * registered at construction passes this subscriber back to the stored provider's a.
 */
package com.galdetix.android.bng.dataprovider

import atak.core.aqp
import atak.core.aqq
import atak.core.awb
import atak.core.awe
import atak.core.awf
import atak.core.awg
import atak.core.awh

import talvator.core.AddonRegistry
import talvator.core.DestroyableRegister
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import talvator.core.Logger2
import talvator.core.MemberMarker
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonDataException
import java.io.IOException
import talvator.core.PluginMarker2

import com.galdetix.android.gbr.facade.addon.widget.WidgetUpdateDto
import com.galdetix.android.gbr.facade.addon.widget.WidgetUpdateJsonAdapter

@PluginMarker2
class LocationSubscriber
@MemberMarker
constructor(
    @aqp private val addonManagerLazy: Lazy<AddonRegistry>,
    @aqp private val datasetProviderManager: awg,
    @aqp destroyableRegister: DestroyableRegister,
    @aqp private val logger: Logger2
) : awf {
    private var locationDatasetProvider: awe? = null

    // The custom WidgetUpdateJsonAdapter is added before the reflective Kotlin factory, so Moshi
    // consults it first for WidgetUpdateDto.
    private val moshi: Moshi = Moshi.Builder()
        .add(WidgetUpdateJsonAdapter())
        .add(KotlinJsonAdapterFactory())
        .build()

    private val adapter = moshi.adapter(WidgetUpdateDto::class.java)

    init {
        destroyableRegister.register(::destroy)
    }

    override fun a(
        @aqq uid: String?,
        @aqq provider: awe?,
        @aqq metadata: List<awh>?,
        @aqq records: List<awb>?,
        @aqq listener: awf.a?,
        @aqq taskId: String?
    ) {
        logger.logDebug(TAG, "Received data from ${provider?.b()}")
        records?.forEach {
            val data = it.b("data", "")
            logger.logWarning(TAG, "json=$data")
            // Null or empty data skips only this record, and the loop goes on with the next one.
            if (data.isNullOrEmpty()) return@forEach

            // Malformed JSON (IOException) and JSON that does not fit the DTO (JsonDataException)
            // both become null. fromJson also returns null for a literal JSON null. In every case
            // one bad record does not stop the rest.
            val dto = try {
                adapter.fromJson(data)
            } catch (e: IOException) {
                null
            } catch (e: JsonDataException) {
                null
            }
            logger.logWarning(TAG, "dto=$dto")
            if (dto == null) return@forEach

            // The addon registry is created on the first get of the Lazy. An unknown packageName
            // finds no addon, and that update is dropped.
            addonManagerLazy.get().findAddon(dto.packageName)?.setWidgetText(dto.widgetType, dto.text)
        }
    }

    private fun destroy() {
        locationDatasetProvider?.a(this)
    }

    /**
     * Register for notifications from the dataset provider based on the provided [uid].
     */
    fun subscribeToProvider(@aqq uid: String?) {
        logger.logDebug(TAG, "subscribeToProvider uid=$uid")
        // The provider reference is kept for destroy. If the lookup returns null, nothing is
        // subscribed and only a verbose log follows.
        locationDatasetProvider = datasetProviderManager.a(uid)
        locationDatasetProvider?.run {
            logger.logError(TAG, "Subscribing to dataset provider: $uid")
            a(TAG, ArrayList(), this@LocationSubscriber)
        }
            ?: logger.logVerbose(TAG, "Notification dataset provider not found!")
    }

    @aqp
    private companion object {
        @aqq
        val TAG = LocationSubscriber::class.simpleName
    }
}
