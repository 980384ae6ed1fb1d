/*
 * List of wind values, with offset zero and creation time taken at construction by default.
 */
package com.galdetix.android.gbr.facade.winds

data class WindDataDto(
    val offset: Int = 0,
    val createdTime: Long = System.currentTimeMillis(),
    val data: List<WindValueDto>,
)
