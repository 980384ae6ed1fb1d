/*
 * Converts MarkSchulzeWindDataDto to and from a JSON object with "direction" and "speed" keys,
 * each a map from string to integer. One map adapter decodes both fields. fromJson matches names
 * by index against options, skips unknown keys, and throws if either key is absent or null. toJson
 * writes both keys in a fixed order and rejects a null DTO.
 */
package com.galdetix.android.gbr.facade.winds

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "UNCHECKED_CAST")
class MarkSchulzeWindDataDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MarkSchulzeWindDataDto>() {
  /**
   * The index order sets the when branches: 0 is direction and 1 is speed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("direction",
      "speed")

  /**
   * Both fields share this adapter because they have the same type; the "direction" argument is
   * only the field name passed to Moshi.
   */
  private val mapAdapter: JsonAdapter<Map<String, Int>> =
      moshi.adapter<Map<String, Int>>(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      Integer::class.java), emptySet(), "direction")

  override fun fromJson(reader: JsonReader): MarkSchulzeWindDataDto {
    var direction: Map<String, Int>? = null
    var speed: Map<String, Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> direction = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direction", "direction",
            reader)

        1 -> speed = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed", "speed", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"direction":{"N":5}} reaches here with speed null and throws missingProperty
    // for "speed".
    return MarkSchulzeWindDataDto(
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MarkSchulzeWindDataDto?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("direction")
    mapAdapter.toJson(writer, value_.direction)
    writer.name("speed")
    mapAdapter.toJson(writer, value_.speed)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("MarkSchulzeWindDataDto").append(')')
    }
}
