/*
 * ErrorHandler that hands back the given reference unchanged.
 */
package talvator.core;

public final class IdentityTransformer implements ErrorHandler {
    @Override
    public Reference handleError(Reference source) {
        return source;
    }
}
