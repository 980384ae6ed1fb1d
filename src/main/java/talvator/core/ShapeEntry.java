package talvator.core;

/**
 * Mutable holder that pairs a name with a UnitPoint shape and a GeoBounds2 style; setters can
 * replace all three.
 */
public class ShapeEntry {
    private String name;
    private UnitPoint shape;
    private GeoBounds2 style;

    public ShapeEntry(String name, UnitPoint shape, GeoBounds2 style){
        this.name = name;
        this.shape = shape;
        this.style = style;
    }

    public GeoBounds2 getStyle() {
        return style;
    }

    public UnitPoint getShape() {
        return shape;
    }

    public String getName() {
        return name;
    }

    public void setStyle(GeoBounds2 style) {
        this.style = style;
    }

    public void setShape(UnitPoint shape) {
        this.shape = shape;
    }

    public void setName(String name) {
        this.name = name;
    }
}
