/*
 * Two failure kinds; ENTRIES is built once from values(), and getEntries returns that same
 * EnumEntries list.
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Type of failure.
 */
public enum FailureType {
    DATA,
    MISSING_AUDIO_RECORD_PERMISSION;

    private static final EnumEntries<FailureType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @aqp
    public static EnumEntries<FailureType> getEntries() {
        return ENTRIES;
    }
}
