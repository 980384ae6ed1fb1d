/*
 * A two-state run flag whose entries list is built once from values() and returned by getEntries.
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RunState {
    STOPPED,
    RUNNING;

    private static final EnumEntries<RunState> entries = EnumEntriesKt.enumEntries(values());


    @aqp
    public static EnumEntries<RunState> getEntries() {
        return entries;
    }
}
