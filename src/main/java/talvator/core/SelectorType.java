package talvator.core;

import atak.core.aqp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the possible types of selectors for the current data item
 */
public enum SelectorType {
    /**
     * The data item has a 1-element selector
     */
    SINGLE_SPINNER,

    /**
     * The data item has a 2-element selector
     */
    DOUBLE_SPINNER,

    /**
     * The data item has a 1-element EditText selector
     */
    SINGLE_TEXT_INPUT,

    /**
     * The data item has a 2-element EditText selector
     */
    DOUBLE_TEXT_INPUT,

    /**
     * The data item has a 1-element number EditText selector
     */
    SINGLE_NUMBER_INPUT,

    /**
     * The data item has a selection of checkboxes
     */
    MULTI_CHOICE,

    /**
     * The data item has a selection of radio boxes
     */
    SINGLE_CHOICE,

    /**
     * The data item has a selection of drawables as radio boxes
     */
    SINGLE_CHOICE_DRAWABLE,

    IMAGE;

    /**
     * Built once from values(), so entries follow declaration order. Reordering constants changes
     * every ordinal and entry index.
     */
    private static final EnumEntries<SelectorType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @aqp
    public static EnumEntries<SelectorType> getEntries() {
        // Every call returns the same shared list.
        return ENTRIES;
    }
}
