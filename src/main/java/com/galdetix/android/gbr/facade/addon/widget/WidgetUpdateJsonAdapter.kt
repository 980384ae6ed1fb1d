/*
 * Moshi adapter that reads and writes WidgetUpdateDto as a flat JSON object with the keys
 * packageName, widgetType and text. The widget type is written as its enum constant name and read
 * back with valueOf, so the two methods round-trip.
 */
package com.galdetix.android.gbr.facade.addon.widget

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class WidgetUpdateJsonAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): WidgetUpdateDto {
        // A key that is absent leaves its field as an empty string. For widgetType that empty
        // value makes valueOf below throw IllegalArgumentException.
        var packageName = ""
        var widgetType = ""
        var text = ""

        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName() ?: continue) {
                PACKAGE_NAME -> packageName = jsonReader.nextString()
                WIDGET_TYPE -> widgetType = jsonReader.nextString()
                TEXT -> text = jsonReader.nextString()
            }
        }
        jsonReader.endObject()
        // valueOf matches the constant name exactly and is case-sensitive.
        return WidgetUpdateDto(packageName, WidgetType.valueOf(widgetType), text)
    }

    @ToJson
    fun toJson(jsonWriter: JsonWriter, dto: WidgetUpdateDto) {
        jsonWriter.beginObject()
        jsonWriter.name(PACKAGE_NAME).value(dto.packageName)
        // Writing name rather than toString keeps the output readable by valueOf in fromJson.
        jsonWriter.name(WIDGET_TYPE).value(dto.widgetType.name)
        jsonWriter.name(TEXT).value(dto.text)
        jsonWriter.endObject()

    }

    companion object {
        private const val PACKAGE_NAME = "packageName"
        private const val WIDGET_TYPE = "widgetType"
        private const val TEXT = "text"
    }

}
