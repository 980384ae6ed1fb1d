/*
 * Hands out new single-thread executors; each call builds a fresh one, and the open methods let
 * subclasses supply different ones.
 */
package talvator.core

import javax.inject.Inject
import atak.core.aqp
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

open class ExecutorFactory @Inject constructor() {
    @aqp
    @Suppress("unused")
    open fun createExecutor(): ExecutorService = Executors.newSingleThreadExecutor()

    @aqp
    open fun createScheduledExecutor(): ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}
