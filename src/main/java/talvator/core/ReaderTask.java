/*
 * A Runnable that reads records from a CSV source. For each record it hands the line number,
 * converter, options, filters, current values and error handler to a CsvParseExecutor, then calls
 * complete. Failures are stored rather than thrown, so the caller checks getError after run. The
 * callback must be set before run; if it is not, the first call on it fails, and that failure is
 * what getError reports.
 */
package talvator.core;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class ReaderTask<T> extends RecordReader implements Runnable {

    private final ParseOptions options;
    private final TypeConverter<? extends T> converter;
    private final ErrorHandler errorHandler;
    private final List<ItemFilter<T>> filters;
    private CsvParseExecutor<T> callback;
    private long linesRead;
    private Throwable error;

    public ReaderTask(
            CsvReader2 source, ParseOptions options, boolean skipEmptyAssignments,
            TypeConverter<? extends T> converter, ErrorHandler errorHandler, List<ItemFilter<T>> filters
    ) {
        super(source, skipEmptyAssignments);
        this.options = options;
        this.converter = converter;
        this.errorHandler = errorHandler;
        // A null filter list becomes an empty one, so submit never receives null.
        this.filters = ObjectUtils.defaultIfNull(filters, Collections.emptyList());
    }

    public long getLinesRead() {
        return linesRead;
    }

    public Throwable getError() {
        return error;
    }

    public void setCallback(CsvParseExecutor<T> callback) {
        // Once a callback is set, later calls leave it unchanged.
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    @Override
    public void run() {
        try {
            while (readRecord() != null) {
                // linesRead is updated before submit, so it still holds the last line read if
                // submit throws.
                long lineNumber = linesRead = source.getLinesRead();
                callback.submit(lineNumber, converter, options, filters, currentValues, errorHandler);
            }
            callback.complete();
        } catch (Exception e) {
            error = e;
        }
    }
}
