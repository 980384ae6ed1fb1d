package talvator.core

import atak.core.ajz
import com.galdetix.android.gbr.facade.winds.MarkSchulzeWindDataDto
import com.galdetix.android.gbr.facade.winds.WindDataDto
import com.galdetix.android.gbr.facade.winds.WindValueDto
import com.galdetix.android.maps.am
import com.squareup.moshi.Moshi

class WindDataParser(
    private val logger: Logger2,
) {

    fun parseWindData(offsetTime: Int, timeDataFetched: Long, data: String): ajz? {

        val moshi: Moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter(MarkSchulzeWindDataDto::class.java).lenient()

        // Parse the JSON data to MarkSchulzeWindDataDto
        try {
            val markSchulzeWindDataDto = jsonAdapter.fromJson(data) as MarkSchulzeWindDataDto
            val altitudesInt = mutableListOf<Int>()
            val speedsInt = mutableListOf<Int>()
            val directionInt = mutableListOf<Int>()
            // The three lists run in parallel, so index i in each refers to the same altitude. A
            // missing speed or direction is stored as -1. A key that is not an integer throws, and
            // the catch below turns that into null.
            markSchulzeWindDataDto.direction.forEach { (key, value) ->
                altitudesInt.add(key.toInt())
                speedsInt.add(markSchulzeWindDataDto.speed[key] ?: -1)
                directionInt.add(value ?: -1)
            }

            return ajz().apply {
                a("time_data_fetched", timeDataFetched)
                a("offset_time", offsetTime)
                a("wind_altitudes", altitudesInt.toIntArray())
                a("wind_speeds", speedsInt.toIntArray())
                // This key is spelled with a hyphen, unlike the others, and toWindDataDto must
                // read it with the same spelling.
                a("wind-directions", directionInt.toIntArray())
            }


        } catch (ex: Exception) {
            // Any parse failure is logged, and the method then returns null.
            logger.logError(
                LogTags.getTag(),
                "Cannot convert to list " + ex.message
            )
        }

        return null
    }

    fun toWindDataDto(mapItem: am): WindDataDto? {
        try {
            val mainData = mapItem.getMetaAttributeSet("wind_data")

            val timeDataFetched = mainData.n("time_data_fetched")
            val timeOffset = mainData.o("offset_time")
            val altitudes = mainData.j("wind_altitudes")
            val speeds = mainData.j("wind_speeds")
            val directions = mainData.j("wind-directions")

            val values = mutableListOf<WindValueDto>()
            // Speeds and directions are indexed by the altitude count. Shorter arrays throw, and
            // the catch then returns null.
            for (i in altitudes.indices) {
                values.add(WindValueDto(altitudes[i], speeds[i], directions[i]))
            }

            return WindDataDto(
                timeOffset,
                timeDataFetched,
                values
            )
        } catch (ex: Exception) {
            logger.logError(LogTags.getTag(), "Cannot convert to WindDataDto " + ex.message)
            return null
        }
    }
}
