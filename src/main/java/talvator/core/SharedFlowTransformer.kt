package talvator.core

import atak.core.aqp
import atak.core.aqq
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

abstract class SharedFlowTransformer<Input, Output>(
    @aqp private val logger: Logger2,
    @aqp private val jobWrapper: JobRunner
    ): FlowTransformer<Input, Output> {

    @aqp
    private val tag = this::class.java.simpleName + "SharedFlowTransformer"

    /**
     * Replays the last two outputs to new collectors; with 100 extra slots and DROP_OLDEST, emit
     * never suspends and the oldest values are dropped.
     */
    @aqp
    private val outputFlow = MutableSharedFlow<Output?>(
        2,
        100,
        BufferOverflow.DROP_OLDEST)

    @aqq
    override var inputFlow: SharedFlow<Input>? = null

    @get:aqp
    override val output: SharedFlow<Output?> get() = outputFlow

    override fun start() {
        jobWrapper.launch {
            // inputFlow must be set before start; otherwise the exception is thrown inside the
            // launched job, not to the caller.
            inputFlow
                ?.map {
                    transform(it)
                }?.collectLatest {
                    logger.logError(tag, "Transformer -> Output ${it.hashCode()}")
                    outputFlow.emit(it)
                }
            ?: throw IllegalStateException("Tried to start transformer before setting an input stream")
        }
    }

    override fun stop() {
        jobWrapper.cancelJob()
        onStop()
    }

    protected open fun onStart(){}

    protected open fun onStop() {}

}
