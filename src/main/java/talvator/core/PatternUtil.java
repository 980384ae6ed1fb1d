package talvator.core;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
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

    /** Puts the value on the queue, trying again if the wait is interrupted. */
    public static <E> void enqueue(BlockingQueue<E> queue, E value) {
        boolean queued = false;
        while (!queued) {
            try {
                queue.put(value);
                queued = true;
            } catch (InterruptedException e) {
                // try again
            }
        }
    }

    /** Hands the error to the handler; one it returns is queued under the record's id. */
    public static void reportError(Reference error, long id, ErrorHandler handler,
                                   BlockingQueue<TimestampedValue<Reference>> queue) {
        try {
            Reference kept = handler.handleError(error);
            if (kept != null) {
                enqueue(queue, new TimestampedValue<>(id, kept));
            }
        } catch (Reference e) {
            throw new RuntimeException(e);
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
