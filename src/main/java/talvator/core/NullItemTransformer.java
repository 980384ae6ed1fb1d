package talvator.core;

/**
 * handleError returns null for every input, including null.
 */
public final class NullItemTransformer implements ErrorHandler {
    @Override
    public Reference handleError(Reference input) {
        return null;
    }
}
