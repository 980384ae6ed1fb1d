/*
 * A Point3 tagged with a CoordinateUnit. Constructors and factories default to DEGREE. Unit
 * conversion, creation through createWithUnit and grid projection all go through TileMath. toUnit
 * returns the same instance when the unit already matches, so a caller may get this object rather
 * than a new one. Equality and hashing add the unit to Point3's, so equal coordinates with
 * different units are unequal.
 */
package talvator.core;

public class UnitPoint extends Point3 {

	private static final long SERIAL_VERSION = 1L;
	private CoordinateUnit unit;
	
	public UnitPoint(double x, double y)
	{
		// The two-argument constructor tags the point as DEGREE.
		this(x, y, CoordinateUnit.DEGREE);
	}
	
	public UnitPoint(double x, double y, CoordinateUnit unit)
	{
		super(x, y);
		this.unit = unit;
	}
	
	public UnitPoint(UnitPoint other)
	{
		// The copy keeps the source's unit.
		this(other, other.unit);
	}
	
	public UnitPoint(Point3 other, CoordinateUnit unit)
	{
		super(other);
		this.unit = unit;
	}
	
	public static UnitPoint fromDegrees(double x, double y)
	{
		return create(x, y, CoordinateUnit.DEGREE);
	}
	
	public static UnitPoint ofDegreesAsMeters(double x, double y)
	{
		// Takes x and y as degrees and returns the point converted to meters.
		return convertCoordinates(CoordinateUnit.DEGREE, x, y, CoordinateUnit.METER);
	}
	
	public static UnitPoint fromMeters(double x, double y)
	{
		return create(x, y, CoordinateUnit.METER);
	}
	
	public static UnitPoint ofMetersAsDegrees(double x, double y)
	{
		// Takes x and y as meters and returns the point converted to degrees.
		return convertCoordinates(CoordinateUnit.METER, x, y, CoordinateUnit.DEGREE);
	}
	
	public static UnitPoint fromDefault(double x, double y)
	{
		// The default unit here is degrees, matching the two-argument constructor.
		return fromDegrees(x, y);
	}
	
	public static UnitPoint create(double x, double y, CoordinateUnit unit)
	{
		return new UnitPoint(x, y, unit);
	}
	
	public static UnitPoint copyOf(UnitPoint other)
	{
		return new UnitPoint(other);
	}
	
	public static UnitPoint fromPoint(Point3 other, CoordinateUnit unit)
	{
		return new UnitPoint(other, unit);
	}
	
	/**
	 * Goes through TileMath instead of calling the constructor.
	 */
	public static UnitPoint createWithUnit(double x, double y, CoordinateUnit unit)
	{
		return TileMath.createPoint(x, y, unit);
	}
	
	public static UnitPoint convertCoordinates(CoordinateUnit fromUnit, double x, double y, CoordinateUnit toUnit)
	{
		return TileMath.convertPoint(fromUnit, x, y, toUnit);
	}

	@Override
	public UnitPoint copy() {
		return new UnitPoint(this);
	}

	public double getYCoordinate() {
		return super.getY();
	}

	public double getXCoordinate() {
		return super.getX();
	}

	public Point2 toGrid(int tileX, int tileY, GeoBounds2 bounds2) {
		// Delegates to TileMath.toPixelPoint with the tile indexes, the bounds and this point.
		return TileMath.toPixelPoint(tileX, tileY, bounds2, this);
	}
	
	public Point2 toGridFrom(GridCoordinate value)
	{
		// Takes the tile x, tile y and bounds from the GridCoordinate.
		return toGrid(value.getX(), value.getY(), value.getPoint());
	}

	public CoordinateUnit getUnit()
	{
		return unit;
	}
	
	public boolean isDegree()
	{
		return isUnit(CoordinateUnit.DEGREE);
	}
	
	public boolean isMeter()
	{
		return isUnit(CoordinateUnit.METER);
	}
	
	public boolean isUnit(CoordinateUnit unit)
	{
		// Compares units with ==. A null unit matches only a null argument.
		return this.unit == unit;
	}
	
	public void setYCoordinate(double y)
	{
		super.setY(y);
	}
	
	public void setXCoordinate(double x)
	{
		super.setX(x);
	}
	
	public void setUnit(CoordinateUnit unit)
	{
		this.unit = unit;
	}
	
	public UnitPoint toDegrees()
	{
		return toUnit(CoordinateUnit.DEGREE);
	}
	
	public UnitPoint toMeters()
	{
		return toUnit(CoordinateUnit.METER);
	}
	
	public UnitPoint toUnit(CoordinateUnit unit)
	{
		// A METER point's toMeters() returns the same object, while its toDegrees() returns the
		// point built by TileMath.convertPoint.
		return isUnit(unit) ? this : TileMath.convertPoint(this.unit, getXCoordinate(), getYCoordinate(), unit);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		// Checked after super.equals, and requires the exact same class, so a subclass instance
		// never equals a plain UnitPoint.
		if (getClass() != obj.getClass())
			return false;
		UnitPoint other = (UnitPoint) obj;
		if (unit != other.unit)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		// A null unit contributes 0, which keeps hashCode consistent with equals comparing units.
		result = prime * result + ((unit == null) ? 0 : unit.hashCode());
		return result;
	}
}
