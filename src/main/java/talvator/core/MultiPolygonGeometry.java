/*
 * Geometry wrapper over MultiPolygonData. The static factories accept an Iterable, a Stream or
 * varargs, and they add each polygon's data to a builder. getPolygons goes the other way and wraps
 * each stored polygon's data in a new Polygon. A round trip therefore returns fresh Polygon
 * objects, not the ones passed in.
 */
package talvator.core;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class MultiPolygonGeometry extends Geometry<MultiPolygonData> {
	private static final long serialVersionUID = 1L;

	public MultiPolygonGeometry(MultiPolygonData data) {
		super(data);
	}

	public static MultiPolygonGeometry fromPolygons(Iterable<Polygon> polygons) {
		MultiPolygonData.Builder builder = MultiPolygonData.newBuilder();
		for (Polygon polygon : polygons) {
			builder.addPolygon(polygon.getData());
		}

		return new MultiPolygonGeometry(builder.build());
	}

	public static MultiPolygonGeometry fromPolygonStream(Stream<Polygon> stream) {
		// The stream is consumed completely into a list before any building starts.
		return fromPolygons(stream.collect(Collectors.toList()));
	}

	public static MultiPolygonGeometry of(Polygon... polygons) {
		return fromPolygons(Arrays.asList(polygons));
	}

	public List<Polygon> getPolygons() {
		return ((MultiPolygonData) this.getPositions()).getPolygonsList().stream().map(Polygon::new).collect(Collectors.toList());
	}

	@Override
	public Geometry2.GeometryType type() {
		return Geometry2.GeometryType.MULTI_POLYGON;
	}
}
