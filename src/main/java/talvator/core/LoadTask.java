/*
 * Runnable that converts one bean to a string record and queues it, tagged with its id. On any
 * failure it removes the id from the shared pending set. A Reference failure is then passed to the
 * error handler, and anything else is rethrown unchecked. On success the id stays in pending.
 */
package talvator.core;

import java.util.SortedSet;
import java.util.concurrent.BlockingQueue;

public class LoadTask<T> implements Runnable {

    private final long id;
    private final TypeConverter<T> dataSource;
    private final T input;
    private final BlockingQueue<TimestampedValue<String[]>> resultQueue;
    private final BlockingQueue<TimestampedValue<Reference>> errorQueue;
    private final SortedSet<Long> pending;
    private final ErrorHandler errorHandler;

    public LoadTask(long nextId, TypeConverter<T> converter, T rowBean, BlockingQueue<TimestampedValue<String[]>> rows, BlockingQueue<TimestampedValue<Reference>> errorQueue, SortedSet<Long> pending,
            ErrorHandler handler) {
        this.id = nextId;
        this.dataSource = converter;
        this.input = rowBean;
        this.resultQueue = rows;
        this.errorQueue = errorQueue;
        this.pending = pending;
        this.errorHandler = handler;
    }

    @Override
    public void run() {
        try {
            // dataSource.toRecord may throw; the result is queued only if conversion succeeds.
            PatternUtil.enqueue(resultQueue, new TimestampedValue<>(id, dataSource.toRecord(input)));
        } catch (Reference e) {
            pending.remove(id);
            PatternUtil.reportError(e, id, errorHandler, errorQueue);
        } catch (NamedValue e) {
            pending.remove(id);
            // run cannot throw checked exceptions, so NamedValue is unchecked and is rethrown
            // unchanged.
            throw e;
        } catch (Exception e) {
            pending.remove(id);
            // Other exceptions are wrapped because run cannot declare checked ones.
            throw new RuntimeException(e);
        }
    }

}
