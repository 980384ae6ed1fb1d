/*
 * A ShapeEntry that also holds a grid type and a grid cell beside the name, center and bounds
 * given to the parent; both extra values can be replaced through setters.
 */
package talvator.core;

public class StyledItem extends ShapeEntry {

    private Attributes gridType;

    private GarsCodec gridCell;

    public StyledItem(String name, UnitPoint center, GeoBounds2 bounds, Attributes gridType, GarsCodec gridCell) {
        super(name, center, bounds);
        this.gridType = gridType;
        this.gridCell = gridCell;
    }

    public GarsCodec getGridCell() {
        return gridCell;
    }

    public Attributes getGridType() {
        return gridType;
    }

    public void setGridCell(GarsCodec gridCell) {
        this.gridCell = gridCell;
    }

    public void setGridType(Attributes gridType) {
        this.gridType = gridType;
    }
}
