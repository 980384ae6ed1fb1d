/*
 * Represents every pairing of a zone from a ZoneRange with a square from a GridSquareRange.
 * Iteration yields these pairings as GarsCodec values, one zone at a time. toGeoBounds turns the
 * two ranges' ends into a bounding box.
 */
package talvator.core;

import java.util.Iterator;

/**
 * Represents a set of Zone and GridSquare combos that cover a rectangle of land
 */
public class GridSquareRangeSet implements Iterable<GarsCodec>{
    private ZoneRange zoneRange;
    private GridSquareRange gridSquareRange;


    /**
     * Starts with default-constructed ranges. The actual spans come from the setters or the other
     * constructor.
     */
    public GridSquareRangeSet() {
        this.zoneRange = new ZoneRange();
        this.gridSquareRange = new GridSquareRange();
    }

    public GridSquareRangeSet(ZoneRange zoneRange, GridSquareRange gridSquareRange) {
        this.zoneRange = zoneRange;
        this.gridSquareRange = gridSquareRange;
    }

    public GridSquareRange getGridSquareRange() {
        return gridSquareRange;
    }

    public ZoneRange getZoneRange() {
        return zoneRange;
    }

    /**
     * Arguments are the start zone's longitude, the start square's numeric value, the end zone's
     * longitude, and the end square's numeric value.
     */
    public GeoBounds2 toGeoBounds() {
        return GeoBounds2.of(BngCoordinates.columnToLongitude(zoneRange.getStartZone()), gridSquareRange.getStartNumeric(), BngCoordinates.columnToLongitude(zoneRange.getEndZone()), gridSquareRange.getEndNumeric());
    }

    public void setGridSquareRange(GridSquareRange gridSquareRange) {
        this.gridSquareRange = gridSquareRange;
    }

    public void setZoneRange(ZoneRange zoneRange) {
        this.zoneRange = zoneRange;
    }

    /**
     * Zone-major order. For example, zones 1 and 2 with squares A and B give 1A, 1B, 2A, 2B. The
     * square range is reread from the field at each zone change, so a setter call during iteration
     * affects later zones.
     */
    @Override
    public Iterator<GarsCodec> iterator() {
        return new Iterator<GarsCodec>() {
            private final Iterator<Integer> zoneIterator = zoneRange.iterator();
            private Iterator<String> squareIterator = gridSquareRange.iterator();
            // A null zone here means the zone range is empty, so hasNext is false from the start.
            private Integer currentZone = zoneIterator.hasNext() ? zoneIterator.next() : null;

            @Override
            public GarsCodec next() {
                String s = squareIterator.next();
                GarsCodec gridSquare = GarsCodec.of(currentZone, s);
                // After the last square of a zone, this moves to the next zone and restarts the
                // squares. After the last zone it sets null, which ends iteration.
                if(!squareIterator.hasNext()) {
                    if(zoneIterator.hasNext()) {
                        currentZone = zoneIterator.next();
                        squareIterator = gridSquareRange.iterator();
                    } else {
                        currentZone = null;
                    }
                }
                return gridSquare;
            }

            @Override
            public boolean hasNext() {
                return currentZone != null && squareIterator.hasNext();
            }
        };
    }
}
