package talvator.core;

import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.lang3.ArrayUtils;

/**
 * An index-to-string array plus a reverse multimap from each string to every index it was put at.
 */
public class StringTable {
    private String[] strings = ArrayUtils.EMPTY_STRING_ARRAY;
    private MultiValuedMap<String, Integer> positions = new ArrayListValuedHashMap<>();

    public void clear() {
        strings = ArrayUtils.EMPTY_STRING_ARRAY;
        positions.clear();
    }

    public int getLastIndex() {
        return strings.length - 1;
    }

    public int[] getIndices(String string) {
        final Collection<Integer> indices = positions.get(string);
        return indices != null ? ArrayUtils.toPrimitive(indices.toArray(ArrayUtils.EMPTY_INTEGER_OBJECT_ARRAY)) : ArrayUtils.EMPTY_INT_ARRAY;
    }

    public String getString(int index) {
        // An index past the end gives null, while a negative index throws.
        return index < strings.length ? strings[index] : null;
    }

    public String[] getStrings() {
        return ArrayUtils.clone(strings);
    }

    public int size() {
        return strings.length;
    }

    public void setStrings(String[] strings) {
        this.strings = strings != null ? ArrayUtils.clone(strings) : ArrayUtils.EMPTY_STRING_ARRAY;
        positions.clear();
        for(int i = 0; i < this.strings.length; i++) {
            positions.put(strings[i], i);
        }
    }

    public boolean isEmpty() {
        return this.strings.length == 0;
    }

    /**
     * Grows only when the index is past the end, filling gaps with null: length 2 with put(5, "x")
     * gives length 6, with slots 2 to 4 null. An in-range index replaces the string there and
     * drops the old string's entry for that index.
     */
    public void put(int index, String string) {
        if (index >= strings.length) {
            strings = Arrays.copyOf(strings, index + 1);
        } else {
            positions.removeMapping(strings[index], index);
        }
        strings[index] = string;

        positions.put(string, index);
    }
}
