/*
 * Polygon shape tagged GeometryType2.TRIANGLE that can be built empty, from a list of segments,
 * from one segment, or as a copy of another triangle, with Z and M flags taken from the input.
 */
package talvator.core;

import java.util.List;

public class Triangle extends PolygonShape
{
	private static final long serialVersionUID = 1L;
	
	public Triangle()
	{
		this(false, false);
	}
	
	public Triangle(boolean hasZ, boolean hasM)
	{
		super(GeometryType2.TRIANGLE, hasZ, hasM);
	}
	
	public Triangle(List<LineStringGeometry> segments)
	{
		// Z and M flags come from all segments together, set before the segments are
		// stored.
		this(GeometryUtils.hasZ(segments), GeometryUtils.hasM(segments));
		setSegments(segments);
	}
	
	public Triangle(LineStringGeometry segment)
	{
		// The Z and M flags follow the single segment, so they must be read before that segment is
		// added.
		this(segment.hasZ(), segment.hasM());
		addSegment(segment);
	}

	public Triangle(Triangle copy)
	{
		this(copy.hasZ(), copy.hasM());
		
		for (LineStringGeometry segment : copy.getSegments())
		{
			// Each segment is duplicated through its own copy method and not added by reference.
			addSegment((LineStringGeometry) segment.copy());
		}
	}

	@Override
	public Shape copy()
	{
		return new Triangle(this);
	}
}
