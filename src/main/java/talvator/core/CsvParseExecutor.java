/*
 * Converts CSV lines into records on an executor fed by a ReaderTask that runs on its own thread.
 * prepare makes this executor the task's callback and sets up the base state before it starts the
 * reader thread. submit queues one line as a CsvParseJob that shares the executor's result and
 * exception queues. checkForErrors turns a reader failure into a RuntimeException with a localised
 * message after it stops all pending work.
 */
package talvator.core;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.RejectedExecutionException;

public class CsvParseExecutor<T> extends AsyncTask2<T> {
  private final ReaderTask<T> task;

  public CsvParseExecutor(boolean orderedResults, Locale errorLocale, ReaderTask<T> task) {
    super(orderedResults, errorLocale);
    this.task = task;
  }

  @Override
  protected void checkForErrors() {
    Throwable error = task.getError();
    // A missing error or a rejected execution is not treated as a reader failure and is left to
    // the base class checks.
    if (error == null || error instanceof RejectedExecutionException) {
      super.checkForErrors();
      return;
    }
    // Pending jobs are stopped before the exception is built, so no further records come out once
    // it is thrown.
    shutdownNow();
    if (error instanceof CsvLineException) {
      CsvLineException lineError = (CsvLineException) error;
      // Line errors fill the message with the failing line number and text taken from the
      // exception itself.
      String message = String.format(ResourceBundle.getBundle("opencsv", errorLocale).getString("parsing.error.full"), lineError.getLineNumber(), lineError.getLine());
      throw new RuntimeException(message, lineError);
    }
    // Non-line errors reuse the same message key, filled with the task's count of lines read and
    // current line.
    String message = String.format(ResourceBundle.getBundle("opencsv", errorLocale).getString("parsing.error.full"), task.getLinesRead(), Arrays.toString(task.getValues()));
    throw new RuntimeException(message, error);
  }

  @Override
  public void prepare() {
    // The callback and base state are set before thread.start, so the reader thread begins only
    // once both are in place.
    Thread thread = new Thread(task);
    task.setCallback(this);
    super.prepare();
    thread.start();
  }

  public void submit(long id, TypeConverter<? extends T> converter, ParseOptions parseOptions, List<ItemFilter<T>> filters, String[] line, ErrorHandler errorHandler) {
    // The id is tracked only when an accumulator exists; if execute throws, the id is removed
    // again and the accumulator is asked to stop before the exception is rethrown.
    if (accumulator != null) {
      expectedRecords.add(id);
    }
    try {
      execute(new CsvParseJob<>(id, converter, parseOptions, filters, line, resultQueue, exceptionQueue, expectedRecords, errorHandler));
    } catch (Exception e) {
      if (this.accumulator != null) {
        expectedRecords.remove(id);
        this.accumulator.setStopRequested(true);
      }
      throw e;
    }
  }
}
