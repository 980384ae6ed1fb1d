package talvator.core;

import java.util.Objects;
import java.util.function.Function;

/**
 * Static convenience methods that help a method or constructor check whether it
 * was invoked correctly. These methods accept a {@code message} object for
 * inclusion in the error message of the exception thrown if a check fails. The
 * message object's string conversion is not performed unless the check fails.
 *
 * <p>A failed check throws {@link IllegalArgumentException}.
 */
public class Preconditions2 {

    /**
     * The message is converted with String.valueOf only on failure, and a null message becomes
     * "null". A predicate returning a null Boolean causes a NullPointerException on unboxing.
     */
    public static <T> T requireTrue(T value, Function<T, Boolean> validationPredicate, Object validationErrorMessage) {

        boolean validationResult = validationPredicate.apply(value);

        if (!validationResult) {
            throw new IllegalArgumentException(String.valueOf(validationErrorMessage));
        }

        return value;
    }

    public static <T> T requireNonNull(T value) {

        // The value is returned unchanged, so the check can be used inline in assignments.
        return requireNonNullWithMessage(value, "Argument should be not null");
    }

    public static <T> T requireNonNullWithMessage(T value, Object validationErrorMessage) {

        // A null value fails with IllegalArgumentException, not NullPointerException.
        return requireTrue(value, Objects::nonNull, validationErrorMessage);
    }
}
