package talvator.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ObjectUtils;

/**
 * A thread pool that runs one job per record and stops at the first job that throws. Each job
 * queues its result under the record's id; with ordered results they come back in id order.
 */
public class AsyncTask2<T> extends ThreadPoolExecutor {

    protected final BlockingQueue<TimestampedValue<T>> resultQueue = new LinkedBlockingQueue<>();
    protected final BlockingQueue<TimestampedValue<Reference>> exceptionQueue = new LinkedBlockingQueue<>();
    /** Ids of the records whose results are still awaited, tracked only with ordered results. */
    protected final SortedSet<Long> expectedRecords = new ConcurrentSkipListSet<>();
    protected final Locale errorLocale;
    private final boolean orderedResults;
    protected Accumulator accumulator;
    private volatile Throwable terminalException;

    public AsyncTask2(boolean orderedResults, Locale errorLocale) {
        super(Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(),
                Long.MAX_VALUE, TimeUnit.NANOSECONDS, new LinkedBlockingQueue<>());
        this.orderedResults = orderedResults;
        this.errorLocale = ObjectUtils.defaultIfNull(errorLocale, Locale.getDefault());
    }

    public void prepare() {
        prestartAllCoreThreads();
        if (orderedResults) {
            accumulator = new Accumulator();
        }
    }

    /** Called once every record has been handed in: no more jobs are taken. */
    public void complete() {
        shutdown();
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t != null) {
            terminalException = t;
            shutdownNow();
        }
    }

    protected void checkForErrors() {
        if (terminalException != null) {
            throw new RuntimeException(terminalException);
        }
    }

    /** Waits for every job, then returns the results; a failed job's error is thrown instead. */
    public List<T> awaitResults() throws InterruptedException {
        while (!awaitTermination(50, TimeUnit.MILLISECONDS)) {
            checkForErrors();
        }
        checkForErrors();
        List<TimestampedValue<T>> done = new ArrayList<>(resultQueue);
        if (accumulator != null) {
            done.sort(Comparator.comparingLong(TimestampedValue::getTimestamp));
        }
        List<T> results = new ArrayList<>();
        done.forEach(v -> results.add(v.getValue()));
        return results;
    }

    public List<Reference> getCapturedExceptions() {
        List<Reference> errors = new ArrayList<>();
        exceptionQueue.forEach(v -> errors.add(v.getValue()));
        return errors;
    }

    /** Collects ordered results; a failed hand-in asks it to stop. */
    protected static class Accumulator {
        private volatile boolean stopRequested;

        public void setStopRequested(boolean stopRequested) {
            this.stopRequested = stopRequested;
        }
    }
}
