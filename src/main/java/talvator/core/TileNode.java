/*
 * Node holding tile indices and two corner points, which can be linked to a parent and a next node
 * to form chains.
 */
package talvator.core;

public class TileNode {
    private TileNode parent;
    private TileNode next;
    private int tileX;
    private int tileY;

    /**
     * Parent and next stay null until they are set. The corner points are stored as given.
     */
    public TileNode(int tx, int ty, Point3 min, Point3 max) {
        this.tileX = tx;
        this.tileY = ty;
        this.min = min;
        this.max = max;
    }

    public TileNode getParent() {
        return parent;
    }

    public TileNode getNext() {
        return next;
    }

    public int getTileX() {
        return tileX;
    }

    private Point3 min;
    private Point3 max;


    public Point3 getMinCorner() {
        return min;
    }

    public Point3 getMaxCorner() {
        return max;
    }

    public int getTileY() {
        return tileY;
    }

    public void setParent(TileNode n) {
        parent = n;
    }

    public void setNext(TileNode n) {
        next = n;
    }
}
