/*
 * Pairs a start and end index with a Point3 key and a HorizontalSide value, and orders entries by
 * key alone.
 */
package talvator.core;

public class ComparableEntry implements Comparable<ComparableEntry>
{
 
    private int start, end;
    private Point3 key;
    private HorizontalSide value;
 
    public ComparableEntry(int start, int end,Point3 key, HorizontalSide value)
    {
        this.start = start;
        this.end = end;
        this.key = key;
        this.value = value;
    }
 
    @Override
    public int compareTo(ComparableEntry o)
    {
    	// Ordering depends only on the keys through PolygonEdges.comparePoints, so start, end and
    	// value never influence a sort.
    	return PolygonEdges.comparePoints(key, o.key);
    }

	public int getStart() {
		return start;
	}

	public Point3 getKey() {
		return key;
	}

	public int getEnd() {
		return end;
	}

	public HorizontalSide getValue() {
		return value;
	}  
    
}
