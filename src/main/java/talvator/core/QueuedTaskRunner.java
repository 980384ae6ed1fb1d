package talvator.core;

import java.util.Locale;

/**
 * AsyncTask2 implementation that returns an array of type <code>{@code String[]}</code>.
 */
 public class QueuedTaskRunner<T> extends AsyncTask2<String[]> {

  public QueuedTaskRunner(boolean orderedResults, Locale errorLocale) {
    super(orderedResults, errorLocale);
  }

  /**
   * Submits a load task for the given object.
   * While results are accumulated in order, the id is tracked as pending and
   * released again if the task cannot be submitted.
   *\param id        Unique object id used for loading.
   *\param typeConverter Converter that turns the input into the desired object.
   *\param input     Input passed to the converter.
   *\param errorHandler Error handler to provide in case of failure.
   */
  public void submit(final long id,
                     final TypeConverter<T> typeConverter,
                     final T input,
                     final ErrorHandler errorHandler) {

    // The id is tracked as pending only while results are accumulated in order.
    if (this.accumulator != null) {
      expectedRecords.add(id);
    }

    try {
      execute(new LoadTask<>(id,
        typeConverter, input, resultQueue, exceptionQueue, expectedRecords,
        errorHandler));
    } catch (Exception ex) {
      // On a failed submit the id is released and the accumulator asked to stop before rethrowing,
      // so callers still see the exception.
      if (this.accumulator != null) {
        expectedRecords.remove(id);
        this.accumulator.setStopRequested(true);
      }
      throw ex;
    }
  }
}
