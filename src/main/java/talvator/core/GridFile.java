/*
 * Holds data describing a grid file: its format, name, path, subgrid count and a header with row
 * and column counts and latitude and longitude bounds. The next and parent fields reference other
 * GridFile instances. There is no behaviour.
 */
package talvator.core;

public class GridFile {

    public enum GridFormat {
        CTABLE,
        CTABLE2,
        NTV1,
        NTV2,
        GTX
    }

    public static class GridHeader {
        public int rows;
        public int cols;
        public double minLat;
        public double maxLat;
        public double minLon;
        public double maxLon;
        public String label;

    }

    public String name;
    public String path;
    public GridHeader header;
    public GridFormat format;
    public int subgridCount;
    public GridFile next;
    public GridFile parent;
}
