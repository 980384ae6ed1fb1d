package talvator.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * FlowMerger class responsible for merging multiple input SharedFlows into a single output SharedFlow.
 * It manages concurrent coroutines for collecting data from input flows and emits the collected data
 * to the output flow. This class provides functionalities to add input flows, start and stop combining
 * them, and retrieve the merged output flow. It utilizes coroutines for handling asynchronous operations.
 *
 * @param <T> The type of data that the input and output flows will emit.
 * @constructor Creates an instance of FlowMerger with a logger and job wrapper for managing coroutine lifecycle.
 * @property logger Logger used for logging messages within the FlowMerger.
 * @property jobWrapper JobRunner for handling coroutine execution.
 */
class FlowMerger<T>(
    private val logger: Logger2,
    private val jobWrapper: JobRunner
) : FlowMerge<T>
{
    private val tag = FlowMerger::class.java.simpleName

    private val inputs = mutableListOf<SharedFlow<T>>()
    /**
     * Replay is 0 and up to 100 extra items are buffered; once a slow subscriber is 100 behind,
     * the oldest items are dropped so emit never suspends. With no subscribers, emissions are
     * lost.
     */
    private val output = MutableSharedFlow<T>(
        replay = 0,
        extraBufferCapacity = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getFlow(): SharedFlow<T> = output

    override fun addInput(input: SharedFlow<T>)
    {
        logger.logError(tag, "Adding new input stream.")
        inputs.add(input)
    }

    override fun startCombining()
    {
        // With no inputs, no job is launched at all.
        if (inputs.isEmpty()) {
            logger.logVerbose(tag, "No input streams available to combine.")
            return
        }

        logger.logError(tag, "Starting to combine input streams.")
        jobWrapper.launch {
            // coroutineScope waits for every collector, and collecting a SharedFlow never
            // completes, so this job runs until cancelJob.
            coroutineScope {
                // Only inputs present now are collected; inputs added later need another
                // startCombining.
                inputs.forEach { flow ->
                    launch {
                        flow.collect { data ->
                            output.emit(data)
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops combining input streams by clearing the list of inputs and canceling any active job.
     * Also resets the replay cache of the output flow to ensure a fresh state.
     */
    override fun stopCombining() {
        logger.logError(tag, "Stopping combination of input streams.")
        // Inputs must be added again before the next startCombining.
        inputs.clear()
        jobWrapper.cancelJob()
        output.resetReplayCache()
    }
}
