package talvator.core;

public final class IdentityTransformer implements ErrorHandler {
    @Override
    public ErrorInfo transform(ErrorInfo source) {
        // Returns the very same instance, null included.
        return source;
    }
}
