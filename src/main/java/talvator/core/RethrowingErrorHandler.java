package talvator.core;

/** ErrorHandler that rethrows the given error item. */
public final class RethrowingErrorHandler implements ErrorHandler {
  @Override
  public Item handle(Item item) throws Item {
    // Never returns; every item handed in goes back to the caller.
    throw item;
  }
}
