package talvator.core;

public class StyledItem extends ShapeEntry {

    private Attributes style2;

    private GarsCodec labelStyle;

    public StyledItem(String uid, UnitPoint item, GeoBounds2 style, Attributes style2, GarsCodec labelStyle) {
        super(uid, item, style);
        this.style2 = style2;
        this.labelStyle = labelStyle;
    }

    public GarsCodec getLabelStyle() {
        return labelStyle;
    }

    public Attributes getStyle2() {
        return style2;
    }

    public void setLabelStyle(GarsCodec labelStyle) {
        this.labelStyle = labelStyle;
    }

    /**
     * This replaces style2, not the style passed to the superclass.
     */
    public void setStyle(Attributes style2) {
        this.style2 = style2;
    }
}
