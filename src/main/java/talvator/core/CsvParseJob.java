package talvator.core;

import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.BlockingQueue;

/**
 * Turns one line into a bean. A line the options refuse, or a bean a filter rejects, gives no
 * result; a conversion error goes to the error handler with its line.
 */
class CsvParseJob<T> implements Runnable {
    private final long id;
    private final TypeConverter<? extends T> converter;
    private final ParseOptions options;
    private final List<ItemFilter<T>> filters;
    private final String[] line;
    private final BlockingQueue<TimestampedValue<T>> resultQueue;
    private final BlockingQueue<TimestampedValue<Reference>> exceptionQueue;
    private final SortedSet<Long> expectedRecords;
    private final ErrorHandler errorHandler;

    CsvParseJob(long id, TypeConverter<? extends T> converter, ParseOptions options, List<ItemFilter<T>> filters,
                String[] line, BlockingQueue<TimestampedValue<T>> resultQueue,
                BlockingQueue<TimestampedValue<Reference>> exceptionQueue, SortedSet<Long> expectedRecords,
                ErrorHandler errorHandler) {
        this.id = id;
        this.converter = converter;
        this.options = options;
        this.filters = filters;
        this.line = line;
        this.resultQueue = resultQueue;
        this.exceptionQueue = exceptionQueue;
        this.expectedRecords = expectedRecords;
        this.errorHandler = errorHandler;
    }

    @Override
    public void run() {
        try {
            if (options == null || options.allowLine(line)) {
                T bean = converter.parse(line);
                for (ItemFilter<T> filter : filters) {
                    if (!filter.accept(bean)) {
                        expectedRecords.remove(id);
                        return;
                    }
                }
                PatternUtil.enqueue(resultQueue, new TimestampedValue<>(id, bean));
            } else {
                expectedRecords.remove(id);
            }
        } catch (Reference e) {
            expectedRecords.remove(id);
            e.onTime(id);
            e.onErrors(line);
            PatternUtil.reportError(e, id, errorHandler, exceptionQueue);
        } catch (Exception e) {
            expectedRecords.remove(id);
            throw new RuntimeException(e);
        }
    }
}
