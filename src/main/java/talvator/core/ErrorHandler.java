package talvator.core;

/**
 * Decides what happens to a CSV error: return it to be kept, return null to drop it, or throw it.
 */
public interface ErrorHandler {
    Reference handleError(Reference error) throws Reference;
}
