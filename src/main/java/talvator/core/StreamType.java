/*
 * Names three stream kinds; toString gives each one's lowercase label, and getEntries returns the
 * Kotlin entries list built once from values().
 */
package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamType {
    OUTPUTS("outputs"), INPUTS("inputs"), STREAMS("streams");
    private static final EnumEntries<StreamType> entries = EnumEntriesKt.enumEntries(values());
    @aqp
    private final String value;

    private StreamType(String value) {
        this.value = value;
    }

    @aqp
    public static EnumEntries<StreamType> getEntries() {
        return entries;
    }

    @aqp
    @Override
    public String toString() {
        return this.value;
    }

}
