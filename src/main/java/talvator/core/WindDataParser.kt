/*
 * Moves wind readings between JSON text, an ajz filled under fixed WindDataKeys, and a
 * WindDataDto. parseWindData flattens the JSON's altitude-keyed maps into three parallel int
 * arrays plus two time values. toWindDataDto reads the same keys from a map item's WIND_DATA
 * attribute set and zips the arrays by index. Both log and return null on any exception.
 */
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
        // A new Moshi adapter is built on every call; lenient() accepts JSON that strict parsing
        // would reject.
        val jsonAdapter = moshi.adapter(MarkSchulzeWindDataDto::class.java).lenient()

        // Parse the JSON data to MarkSchulzeWindDataDto
        try {
            val markSchulzeWindDataDto = jsonAdapter.fromJson(data) as MarkSchulzeWindDataDto
            val altitudesInt = mutableListOf<Int>()
            val speedsInt = mutableListOf<Int>()
            val directionInt = mutableListOf<Int>()
            // The direction map sets the order and the altitudes, with each key parsed as an int,
            // and a missing speed or null direction becomes -1. For example, direction {"1000":
            // 270, "2000": null} with speed {"1000": 15} gives altitudes [1000, 2000], speeds [15,
            // -1] and directions [270, -1].
            markSchulzeWindDataDto.direction.forEach { (key, value) ->
                altitudesInt.add(key.toInt())
                speedsInt.add(markSchulzeWindDataDto.speed[key] ?: -1)
                directionInt.add(value ?: -1)
            }

            return ajz().apply {
                a(WindDataKeys.TIME_DATA_FETCHED, timeDataFetched)
                a(WindDataKeys.OFFSET_TIME, offsetTime)
                a(WindDataKeys.WIND_ALTITUDES, altitudesInt.toIntArray())
                a(WindDataKeys.WIND_SPEEDS, speedsInt.toIntArray())
                a(WindDataKeys.WIND_DIRECTIONS, directionInt.toIntArray())
            }


        } catch (ex: Exception) {
            logger.logError(
                LogTags.getTag(),
                "Cannot convert to list " + ex.message
            )
        }

        return null
    }

    fun toWindDataDto(mapItem: am): WindDataDto? {
        try {
            val mainData = mapItem.getMetaAttributeSet(WindDataKeys.WIND_DATA)

            val timeDataFetched = mainData.n(WindDataKeys.TIME_DATA_FETCHED)
            val timeOffset = mainData.o(WindDataKeys.OFFSET_TIME)
            val altitudes = mainData.j(WindDataKeys.WIND_ALTITUDES)
            val speeds = mainData.j(WindDataKeys.WIND_SPEEDS)
            val directions = mainData.j(WindDataKeys.WIND_DIRECTIONS)

            val values = mutableListOf<WindValueDto>()
            // The altitude array sets the length; shorter speed or direction arrays throw, and the
            // catch returns null.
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
