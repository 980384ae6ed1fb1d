package talvator.core;

public class GridCoordinateTransform implements CoordinateTransform {

	private final CoordinateConverter converter;

	public GridCoordinateTransform(CoordinateConverter converter) {
		this.converter = converter;
	}

	/**
	 * True only when the source is non-null and non-empty.
	 */
	private boolean hasGridReference(GridRequest gridReference) {
		return gridReference.getSource() != null && !gridReference.getSource()
				.isEmpty();
	}

	@Override
	public GridReference toGridReference(double latitude, double longitude)
			throws OutOfAreaException {
		// Only easting and northing are kept from the converted request. OutOfAreaException from
		// the converter propagates to the caller.
		GridRequest grid = converter.toNative(new GeoCoordinate(latitude, longitude));
		return new GridReference(grid.getEasting(), grid.getNorthing());
	}

	@Override
	public GeoCoordinate toGeoCoordinate(GridRequest source)
			throws OutOfAreaException {
		// A request that carries a source string is rejected, so only coordinate-only requests
		// reach the converter.
		if (hasGridReference(source)) {
			throw new IllegalArgumentException("Grid references are not supported");
		}

		return converter.fromNative(source);
	}
}
