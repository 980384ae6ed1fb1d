package talvator.core;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

public class ReaderTask<T> extends RecordReader implements Runnable {

    private final ParseOptions options;
    private final TypeConverter<? extends T> source2;
    private final ErrorHandler errorHandler;
    private final List<ItemFilter<T>> listeners;
    private CsvParseExecutor<T> callback;
    private long startTime;
    private Throwable error;

    public ReaderTask(
            CsvReader2 source, ParseOptions options, boolean skipEmptyAssignments,
            TypeConverter<? extends T> source2, ErrorHandler errorHandler, List<ItemFilter<T>> listeners
    ) {
        super(source, skipEmptyAssignments);
        this.options = options;
        this.source2 = source2;
        this.errorHandler = errorHandler;
        // A null listener list becomes an empty one, so submit never receives null.
        this.listeners = ObjectUtils.defaultIfNull(listeners, Collections.emptyList());
    }

    public long getStartTime() {
        return startTime;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * Only the first non-null callback is kept; later calls are ignored.
     */
    public void setCallback(CsvParseExecutor<T> callback) {
        if (this.callback == null) {
            this.callback = callback;
        }
    }

    @Override
    public void run() {
        try {
            while (readRecord() != null) {
                // startTime holds the count of lines read so far, not a clock time.
                long lineNumber = startTime = source.getLinesRead();
                callback.submit(lineNumber, source2, options, listeners, currentValues, errorHandler);
            }
            // Reached only after every record was read; any exception skips complete and is kept
            // for getError instead of being thrown.
            callback.complete();
        } catch (Exception e) {
            error = e;
        }
    }
}
