/*
 * Five access levels declared from OWNER down to OFF, with a Kotlin EnumEntries list built once
 * from values() and returned by getEntries.
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccessLevel {
    OWNER,
    READ_WRITE,
    READ,
    DISABLED,
    OFF;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @aqp
    public static EnumEntries<AccessLevel> getEntries() {
        return ENTRIES;
    }
}
