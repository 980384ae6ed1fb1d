/*
 * Holds start and end grid square names, which default to "AA" and "QZ". Numeric and index forms
 * are computed on each call through BngCoordinates. The iterator walks indices from start to end
 * and converts each index back to a name.
 */
package talvator.core;

import java.util.Iterator;

/**
 * Range of grid square names, inclusive at both ends, walked by index through BngCoordinates.
 */
public class GridSquareRange implements Iterable<String> {

    private String start, end;

    public GridSquareRange() {
        this("AA", "QZ");
    }

    public GridSquareRange(String start2, String end2) {
        start = start2;
        end = end2;
    }

    public String getEnd() {
        return end;
    }

    public double getEndNumeric() {
        return BngCoordinates.squareToLatitude(end);
    }

    public int getEndIndex() {
        return BngCoordinates.squareNameToIndex(end);
    }

    public String getStart() {
        return start;
    }

    public double getStartNumeric() {
        return BngCoordinates.squareToLatitude(start);
    }

    public int getStartIndex() {
        return BngCoordinates.squareNameToIndex(start);
    }

    public void setEnd(String end2) {
        end = end2;
    }

    public void setStart(String start2) {
        start = start2;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            // Both indices are fixed when the iterator is created, so later setStart or setEnd
            // calls do not affect an iteration already in progress.
            private int current = getStartIndex();
            private final int last = getEndIndex();

            @Override
            public String next() {
                return BngCoordinates.indexToSquareName(current++);
            }

            @Override
            public boolean hasNext() {
                // The end is inclusive. If the start index is greater than the end index, nothing
                // is yielded.
                return current <= last;
            }
        };
    }
}
