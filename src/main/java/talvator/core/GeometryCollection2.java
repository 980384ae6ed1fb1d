package talvator.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Ordered group of geometries. equals compares the lists element by element, so the same members
 * in another order are not equal.
 */
public class GeometryCollection2 implements Geometry2<GeometryNode>, Serializable {
	private static final long serialVersionUID = 1L;
	private final List<Geometry2<?>> geometries;

	private GeometryCollection2(List<Geometry2<?>> geometries) {
		this.geometries = geometries;
	}

	/**
	 * GeometryCollection2 of the given geometries.
	 *
	 * @param values instance to group in this collection
	 * @return the collection instance containing all geometries
	 */
	public static GeometryCollection2 fromIterable(Iterable<Geometry2<?>> values) {
		// A List is wrapped without copying, so later changes to it show up in this collection.
		if (values instanceof List)
			return new GeometryCollection2((List<Geometry2<?>>) values);
		// Other iterables are copied into a new list and passed back in, where they take the List
		// branch.
		return fromIterable(StreamSupport.stream(values.spliterator(), false)
				.collect(Collectors.toList()));
	}

	/**
	 * GeometryCollection2 of the provided geometries.
	 *
	 * @param values instance to group in this collection
	 * @return the collection instance containing all geometries
	 */
	public static GeometryCollection2 fromStream(Stream<Geometry2<?>> values) {
		return new GeometryCollection2(values.collect(Collectors.toList()));
	}

	/**
	 * Arrays.asList is backed by the varargs array, so writes to that array show up here.
	 */
	public static GeometryCollection2 of(Geometry2<?>... instance) {
		return new GeometryCollection2(Arrays.asList(instance));
	}

	/**
	 * The bounding box of the collection of geometries.
	 *
	 * @return the bounding box of the collection of geometries
	 */
	@Override
	public GeometryNode getBounds() {
		// With no geometries, the result is an all-NaN position.
		GeometryNode bb = null;
		for (Geometry2<?> g : geometries) {
			bb = bb == null ? g.getBounds() : bb.combine(g.getBounds());
		}
		return bb != null ? bb : new SinglePosition(Double.NaN, Double.NaN, Double.NaN);
	}

	public List<Geometry2<?>> getGeometries() {
		// Read-only view that still reflects any changes to the backing list.
		return Collections.unmodifiableList(geometries);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GeometryCollection2 that = (GeometryCollection2) o;
		return Objects.equals(geometries, that.geometries);
	}

	@Override
	public int hashCode() {
		// Includes the class so that it agrees with equals, which requires the exact same class.
		return Objects.hash(getClass(), geometries);
	}

	@Override
	public int size() {
		return geometries.size();
	}

	@Override
	public String toString() {
		return "GeometryCollection{" +
				"geometries: " + Objects.toString(geometries) +
				'}';
	}

	@Override
	public GeometryType type() {
		return GeometryType.GEOMETRY_COLLECTION;
	}
}
