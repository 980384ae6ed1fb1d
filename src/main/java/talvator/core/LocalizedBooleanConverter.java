package talvator.core;

import org.apache.commons.lang3.StringUtils;

/**
 * Reads and writes booleans in a language's words; subclasses give the words. Reading ignores
 * case, an empty value reads as null, and an unknown word throws.
 */
public abstract class LocalizedBooleanConverter<T, I> extends AbstractCsvField<T, I> {

    protected abstract String getDefaultTrue();

    protected abstract String getDefaultFalse();

    protected abstract String[] getTrueValues();

    protected abstract String[] getFalseValues();

    @Override
    protected Object parseValue(String text) throws PayloadException {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        for (String word : getTrueValues()) {
            if (word.equalsIgnoreCase(text)) {
                return Boolean.TRUE;
            }
        }
        for (String word : getFalseValues()) {
            if (word.equalsIgnoreCase(text)) {
                return Boolean.FALSE;
            }
        }
        throw new PayloadException(text, Boolean.class, "Not a boolean: " + text);
    }

    @Override
    protected String formatValue(Object value) {
        if (value == null) {
            return "";
        }
        return (Boolean) value ? getDefaultTrue() : getDefaultFalse();
    }
}
