package talvator.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GridManager2Test {

    private static List<String> labels(GridManager2 grids, Attributes type, GeoBounds2 bounds) {
        List<String> t = new ArrayList<>();
        for (StyledItem item : grids.getLabeler(type).buildItems(bounds, type)) t.add(item.getName());
        return t;
    }

    /**
     * 1 degree cells of 1.5W-0.5E, 51.2-51.8N start at 2W, 1W and 0 and are named by their south-west
     * corner. The 30' cell of 10.1-10.3E, 0.4-0.1S is 10E-10.5E, 0.5S-0: band 381 ((10 + 180) * 2 + 1),
     * row 180 ((90 - 0.5) * 2 + 1), letters H (7th of 24, I and O skipped) and M (11th).
     */
    @Test
    public void labelersNameTheCellsOfAnArea() {
        GridManager2 grids = GridManager2.create();

        assertEquals(List.of("2W51N", "1W51N", "0E51N"), labels(grids, Attributes.ONE_DEGREE, GeoBounds2.of(-1.5, 51.2, 0.5, 51.8)));
        assertEquals(List.of("381HM"), labels(grids, Attributes.THIRTY_MINUTE, GeoBounds2.of(10.1, -0.4, 10.3, -0.1)));
    }

    /** Hex colours of 3, 4, 6 and 8 digits, alpha first; an ARGB int with a zero top byte stays opaque. */
    @Test
    public void gridColoursReadFromHexAndArgb() {
        assertEquals("#FF8800", RgbaColor.fromHex("#F80").getRgbHex());
        assertEquals(0x80, RgbaColor.fromHex("#80FF0000").getAlphaInt());
        assertEquals("#F00", RgbaColor.fromHex("FF0000").getRgbHexAlt());
        assertEquals(0xFF00FF00, RgbaColor.fromArgb(0x0000FF00).getRgbaInt());
    }
}
