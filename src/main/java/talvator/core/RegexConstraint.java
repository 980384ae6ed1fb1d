/*
 * Acts as a value constraint that accepts a string only when a case-insensitive regular expression
 * matches the whole of it; the pattern text is reported as its source.
 */
package talvator.core;

import java.util.Locale;
import java.util.regex.Pattern;

public class RegexConstraint<T> extends ValueConstraint<String, String, T> {

    private final Pattern pattern;

    public RegexConstraint(String patternString, Converter<T, String> converter, Locale locale) {
        super(converter, locale);
        pattern = PatternUtil.compile(patternString, Pattern.CASE_INSENSITIVE, RegexConstraint.class, validationErrors);
    }

    @Override
    public boolean contains(String value) {
        // matches requires the entire string to fit the pattern, not just some part of it.
        return pattern.matcher(value).matches();
    }

    @Override
    public String getSource() {
        return pattern.pattern();
    }
}
