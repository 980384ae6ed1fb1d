/*
 * Error handler that returns the error it gets on the first maxAttempts calls, counted atomically,
 * and throws it on every later call; a limit of 0 always throws.
 */
package talvator.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class AttemptLimiter implements ErrorHandler {
    private final int maxAttempts;
    private final AtomicInteger attempts = new AtomicInteger();

    public AttemptLimiter(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }

    @Override
    public Reference handleError(Reference error) throws Reference {
        if (attempts.incrementAndGet() <= maxAttempts) {
            return error;
        }

        throw error;
    }
}
