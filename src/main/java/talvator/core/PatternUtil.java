package talvator.core;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.lang3.StringUtils;

/**
 * Checks the regular expressions and format strings that converters are set up with.
 */
public final class PatternUtil {

    private PatternUtil() {
    }

    /**
     * An empty regex gives null (no pattern); a bad one throws.
     */
    public static Pattern compile(String regex, int flags, Class<?> owner, Locale locale) {
        if (StringUtils.isEmpty(regex)) {
            return null;
        }
        try {
            return Pattern.compile(regex, flags);
        } catch (PatternSyntaxException e) {
            throw new MissingConverterException(String.format(ResourceBundle.getBundle("opencsv", locale)
                    .getString("invalid.regex"), owner.getSimpleName(), regex));
        }
    }

    public static void validateFormat(String format, Class<?> owner, Locale locale) {
        if (StringUtils.isNotEmpty(format)) {
            try {
                String.format(format, " ");
            } catch (IllegalFormatException e) {
                throw new MissingConverterException(String.format(ResourceBundle.getBundle("opencsv", locale)
                        .getString("invalid.format.string"), owner.getSimpleName(), format));
            }
        }
    }
}
