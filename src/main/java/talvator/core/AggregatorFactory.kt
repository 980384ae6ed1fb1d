package talvator.core

import atak.core.aqp
import com.galdetix.coremap.maps.coords.GeoBounds

class AggregatorFactory {

    @aqp
    fun create(
        @aqp dataBounds: GeoBounds,
        @aqp mapBounds: GeoBounds,
        scale: Double,
        @aqp circleAggregatorHelper: CircleAggregatorHelper
    ): PointClusterer {
        // Builds a new PointClusterer on each call, passing every argument through unchanged.
        return PointClusterer(dataBounds, mapBounds, scale, circleAggregatorHelper)
    }
}
