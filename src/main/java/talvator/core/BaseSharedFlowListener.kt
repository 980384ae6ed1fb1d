package talvator.core

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Base for listeners that just need an input flow and a launch method.
 * Subclasses need only implement [process].
 */
abstract class BaseSharedFlowListener<Input>(
    private val logger: Logger2,
    private val jobWrapper: JobRunner
) : SharedFlowListener<Input> {

    /**
     * Defaults to the runtime class name, so each subclass gets a distinct name for its error
     * messages.
     */
    open val listenerName: String = "${javaClass.simpleName}SharedFlowListener"

    private var flow2: SharedFlow<Input>? = null

    override fun setFlow(flow: SharedFlow<Input>?) {
        this.flow2 = flow
    }

    /**
     * This only cancels the running job; collection begins again only when launch is called.
     */
    final override fun start() {
        // Cancel the running job, then notify subclasses
        jobWrapper.cancelJob()
        onAfterStart()
    }

    // Run as a separate job to allow for cancellation
    final override fun launch(){
        jobWrapper.launch {
            // Runs before the flow is checked, so it runs even when no flow has been set.
            onBeforeCollect()

            // A missing flow throws IllegalStateException inside the job, not in the caller of
            // launch.
            val flow = (flow2 ?: error("$listenerName: Start function called before setting input stream."))
            // We want to cancel within this scope each time a new message is passed to the collector
            flow.collectLatest(::process)
        }
    }

    /** Called inside the job coroutine before collection begins. */
    protected open fun onBeforeCollect() {}

    // Handles each value emitted by the input flow; restarted for every new value
    protected abstract suspend fun process(input: Input)

    /** Called from [start] after the running job has been cancelled. */
    protected open fun onAfterStart() {}
}
