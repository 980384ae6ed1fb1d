/*
 * Lists three grid subdivision levels, each holding its side length in degrees. CELL is 0.5
 * degrees (30 arc-minutes), QUADRANT 0.25 (15) and KEYPAD 1/12 (5), so each level is finer than
 * the one before.
 */
package com.galdetix.android.bng.overlays.gars.graphics;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GarsLevel {
    CELL(1/2.0),
    QUADRANT(1/4.0),
    KEYPAD(1/12.0);

    /**
     * Built once from values() when the enum loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final double degrees;

    GarsLevel(double degrees) {
        this.degrees = degrees;
    }

    @aqp
    public static EnumEntries<GarsLevel> getEntries() {
        return $ENTRIES;
    }

    public final double getDegrees() {
        return degrees;
    }
}
