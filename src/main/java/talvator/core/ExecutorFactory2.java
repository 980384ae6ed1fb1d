/*
 * Hands out single-thread executors, plain or scheduled, so tasks on one executor run one at a
 * time in order. Each call builds a new executor that the caller then owns.
 */
package talvator.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorFactory2 {
    public ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }
    public ScheduledExecutorService createScheduledExecutor() {
        return java.util.concurrent.Executors.newSingleThreadScheduledExecutor();
    }
}
