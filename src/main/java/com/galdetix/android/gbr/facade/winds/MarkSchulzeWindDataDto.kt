/*
 * Holds direction and speed maps keyed by string, read through Moshi.
 */
package com.galdetix.android.gbr.facade.winds

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarkSchulzeWindDataDto(
    val direction: Map<String, Int>,
    val speed: Map<String, Int>,
)
