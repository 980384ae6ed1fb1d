/*
 * Groups geographic points into circles and hands them to the bubble overlay for drawing.
 * aggregateAndDraw builds a clusterer from the points' bounding box, the current map bounds, the
 * map's max zoom and the helper. It configures the clusterer, clusters the points together with
 * their ids and adds the circles under a uid prefix and colour. clearCircles removes both circles
 * and markers, and getCircleByUid looks up drawn items.
 */
package talvator.core

import com.galdetix.android.maps.am
import com.galdetix.coremap.maps.coords.GeoBounds
import com.galdetix.coremap.maps.coords.GeoPoint

class CircleAggregationManager(
	private val pluginMapView: MapViewFacade,
	private val drawingManager: BubbleMapOverlay,
	private val aggregatorHelper: CircleAggregatorHelper,
	private val aggregatorProvider: AggregatorFactory,
) {

	fun aggregateAndDraw(
		pointList: List<GeoPoint>,
		uidPrefix: String = "bubble-map-circle",
		color: Int = 0x00FF00,
		circleAggregatorConfig: CircleAggregatorConfig = CircleAggregatorConfig(),
		idList: List<Long> = emptyList(),
	) {
		val bounds: GeoBounds = pluginMapView.getBounds()
		val pointBounds: GeoBounds = GeoBounds.createFromPoints(pointList.toTypedArray())
		val clusterer = aggregatorProvider.create(pointBounds, bounds, pluginMapView.maxZoom, aggregatorHelper)
		clusterer.configure(circleAggregatorConfig)
		val cluster: List<CircleData> = clusterer.cluster(pointList, idList)
		drawingManager.addCircles(
			circleList = cluster,
			uidPrefix = uidPrefix,
			color = color,
		)
	}

	fun clearCircles() {
		drawingManager.clearCircles()
		drawingManager.clearMarkers()
	}

	fun getCircleByUid(shapeUid: String): am? =
		drawingManager.getItem(shapeUid)

}
