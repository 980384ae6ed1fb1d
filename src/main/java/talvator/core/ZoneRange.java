package talvator.core;

import java.util.Iterator;

/**
 * Range of GARS band numbers (30' longitude bands 1 to 720), inclusive at both ends.
 */
public class ZoneRange implements Iterable<Integer> {

    private final int startZone;
    private final int endZone;

    public ZoneRange() {
        this(GridConstants.MIN_ZONE, GridConstants.DOUBLE_FULL_CIRCLE);
    }

    public ZoneRange(int startZone, int endZone) {
        this.startZone = startZone;
        this.endZone = endZone;
    }

    public int getStartZone() {
        return startZone;
    }

    public int getEndZone() {
        return endZone;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int current = startZone;

            @Override
            public boolean hasNext() {
                return current <= endZone;
            }

            @Override
            public Integer next() {
                return current++;
            }
        };
    }
}
