package talvator.core;

/**
 * transform returns null for every input, including null.
 */
public final class NullItemTransformer implements ErrorHandler {
    @Override
    public Item transform(Item input) {
        return null;
    }
}
