/*
 * Base for flow sources: start runs onStart through the JobRunner, stop cancels that job before
 * onStop runs, and subclasses emit through the protected outputFlow.
 */
package talvator.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

abstract class SharedFlowJob<Output>(private val jobWrapper: JobRunner) : FlowSource<Output> {
    /**
     * New collectors receive the last two values, and once the 100 extra slots fill, emits drop
     * the oldest values instead of suspending.
     */
    private val _outputFlow: MutableSharedFlow<Output> = MutableSharedFlow(
        replay = 2,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getOutputFlow(): SharedFlow<Output> {
        return _outputFlow
    }

    protected val outputFlow: MutableSharedFlow<Output>
        get() = _outputFlow

    final override fun start() {
        jobWrapper.launch {
            onStart()
        }
    }

    final override fun stop() {
        jobWrapper.cancelJob()
        onStop()
    }

    protected open suspend fun onStart() {
    }

    protected open fun onStop() {
    }
}
