/*
 * Defines three messenger commands and exposes them as a Kotlin EnumEntries list.
 */
package talvator.core;

import atak.core.NonNull2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessengerCommand {
    SEND_MESSENGER, START_MICROPHONE, STOP_MICROPHONE;

    private static final EnumEntries ENTRIES;

    @NonNull2
    public static EnumEntries<MessengerCommand> entries() {
        return ENTRIES;
    }

    static {
        // Built once at class load from values(), so the list keeps declaration order.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
