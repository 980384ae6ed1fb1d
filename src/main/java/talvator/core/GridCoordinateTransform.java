/*
 * Converts between latitude/longitude and grid easting/northing by passing both directions to the
 * injected CoordinateConverter.
 */
package talvator.core;

public class GridCoordinateTransform implements CoordinateTransform {

	private final CoordinateConverter converter;

	public GridCoordinateTransform(CoordinateConverter converter) {
		this.converter = converter;
	}

	/**
	 * A source counts as a grid reference only when its label is non-null and non-empty, so a null
	 * or empty label passes.
	 */
	private boolean hasGridReference(TimeRange gridReference) {
		return gridReference.getLabel() != null && !gridReference.getLabel()
				.isEmpty();
	}

	@Override
	public GridReference toGridReference(double latitude, double longitude)
			throws ProcessingException2 {
		// Only easting and northing are kept from the converted request. ProcessingException2 from
		// the converter propagates to the caller.
		TimeRange grid = converter.toNative(new GeoCoordinate(latitude, longitude));
		return new GridReference(grid.getEasting(), grid.getNorthing());
	}

	@Override
	public GeoCoordinate toGeoCoordinate(TimeRange source)
			throws ProcessingException2 {
		// Labelled sources are rejected before the converter is called, and unlabelled ones go
		// straight to fromNative.
		if (hasGridReference(source)) {
			throw new IllegalArgumentException("Grid references are not supported");
		}

		return converter.fromNative(source);
	}
}
