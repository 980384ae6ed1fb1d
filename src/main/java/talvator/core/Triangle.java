package talvator.core;

import java.util.List;

public class Triangle extends PolygonShape
{
	private static final long serialVersionUID = 1L;
	
	public Triangle()
	{
		this(false, false);
	}
	
	public Triangle(boolean copyClosed, boolean copyVisible)
	{
		super(GeometryType2.TRIANGLE, copyClosed, copyVisible);
	}
	
	public Triangle(List<LineStringGeometry> segments)
	{
		// Closed and visible flags come from all segments together, set before the segments are
		// stored.
		this(GeometryUtils.hasZ(segments), GeometryUtils.hasM(segments));
		setSegments(segments);
	}
	
	public Triangle(LineStringGeometry segment)
	{
		// Takes both flags from the single segment.
		this(segment.getClosed(), segment.getVisible());
		addSegment(segment);
	}

	public Triangle(Triangle copy)
	{
		this(copy.getClosed(), copy.getVisible());
		
		for (LineStringGeometry segment : copy.getSegments())
		{
			// Each segment is copied, so the new triangle shares no segment objects with the
			// source.
			addSegment((LineStringGeometry) segment.copy());
		}
	}

	@Override
	public Shape copy()
	{
		return new Triangle(this);
	}
}
