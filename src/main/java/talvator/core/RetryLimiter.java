package talvator.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The count is shared across calls and threads and never resets. With maxRetries 3, calls one to
 * three return null and the fourth throws.
 */
public final class RetryLimiter implements ErrorHandler {
    private final int maxRetries;
    private final AtomicInteger attempts = new AtomicInteger();

    public RetryLimiter(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    // Rethrows the error once the number of attempts exceeds the limit.
    @Override
    public Reference handleError(Reference error) throws Reference {
        if(attempts.incrementAndGet() > maxRetries)
            throw error;
        return null;
    }
}
