/*
 * Declares a logging contract: each of the five levels, verbose through error, has a
 * tag-and-message method and a variant that also takes a Throwable, and every method returns an
 * int.
 */
package talvator.core;

public interface Logger2 {


    /**
     * Takes only a tag and a Throwable, with no message and no level in its name.
     */
    int logThrowable(final String tag, final Throwable throwable);

    int logVerbose(final String tag, final String message);

    int logErrorThrowable(final String tag, final String message, final Throwable throwable);

    int logInfo(final String tag, final String message);


    int logWarning(final String tag, final String message);

    int logWarningThrowable(final String tag, final String message, final Throwable throwable);

    int logInfoThrowable(final String tag, final String message, final Throwable throwable);

    int logDebug(final String tag, final String message);

    int logDebugThrowable(final String tag, final String message, final Throwable throwable);

    int logError(final String tag, final String message);

    int logVerboseThrowable(final String tag, final String message, final Throwable throwable);
    }
