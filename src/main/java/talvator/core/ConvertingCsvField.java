/*
 * Converts one CSV field between text and objects through a Codec, optionally narrowing the input
 * with a regex and decorating the output with a format string. On read, parseValue takes capture
 * group 1 when the whole value matches the pattern, and otherwise passes the value on unchanged.
 * On write, formatValue converts first and formats afterwards. Both directions need a codec and
 * throw MissingConverterException without one.
 */
package talvator.core;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class ConvertingCsvField<T,I> extends AbstractCsvField<T,I> {

    protected final Pattern pattern;
    protected final String format;

    public ConvertingCsvField(Class<?> type, Field field, boolean required, Locale errorLocale, Codec converter, String readRegex, String writeFormatString) {
        super(type, field, required, errorLocale, converter);
        pattern = PatternUtil.compile(readRegex, 0, ConvertingCsvField.class, locale);
        format = writeFormatString;
        PatternUtil.validateFormat(writeFormatString, ConvertingCsvField.class, locale);
    }

    @Override
    protected Object parseValue(String value) throws PayloadException, CsvConversionException {
        if(pattern != null && value != null) {
            Matcher matcher = pattern.matcher(value);
            if(matcher.matches()) {
                // Only a full match replaces the value, e.g. pattern "id-(\d+)" turns "id-42" into
                // "42" while "x42" is passed on as is; the pattern must define group 1 or
                // Matcher.group throws.
                value = matcher.group(1);
            }
        }
        if (this.codec == null) {
            // We don't know the converter type so we won't be able to convert the value.
            throw new MissingConverterException(ResourceBundle.getBundle("opencsv", locale).getString("no.converter.specified"));
        }
        return codec.fromText(value);
    }

    @Override
    protected String formatValue(Object value) throws PayloadException {
        // Cannot work without a converter
        if (this.codec == null) {
            throw new MissingConverterException(ResourceBundle.getBundle("opencsv", locale).getString("no.converter.specified"));
        }
        String result = this.codec.toText(value);
        // Formatting is skipped when either the format or the converted text is null or empty, so
        // an empty result is never wrapped; e.g. format "[%s]" turns "7" into "[7]".
        if(StringUtils.isNotEmpty(format) && StringUtils.isNotEmpty(result)) {
            result = String.format(format, result);
        }
        return result;
    }
}
