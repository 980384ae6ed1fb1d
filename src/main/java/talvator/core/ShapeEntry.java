package talvator.core;

/**
 * Mutable holder that pairs a name with a UnitPoint centre and GeoBounds2 bounds; setters can
 * replace all three.
 */
public class ShapeEntry {
    private String name;
    private UnitPoint center;
    private GeoBounds2 bounds;

    public ShapeEntry(String name, UnitPoint center, GeoBounds2 bounds){
        this.name = name;
        this.center = center;
        this.bounds = bounds;
    }

    public GeoBounds2 getBounds() {
        return bounds;
    }

    public UnitPoint getCenter() {
        return center;
    }

    public String getName() {
        return name;
    }

    public void setBounds(GeoBounds2 bounds) {
        this.bounds = bounds;
    }

    public void setCenter(UnitPoint center) {
        this.center = center;
    }

    public void setName(String name) {
        this.name = name;
    }
}
