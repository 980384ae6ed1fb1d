package talvator.core;

/** ErrorHandler that rethrows the given error item. */
public final class RethrowingErrorHandler implements ErrorHandler {
  @Override
  public Reference handleError(Reference item) throws Reference {
    // Never returns; every item handed in goes back to the caller.
    throw item;
  }
}
