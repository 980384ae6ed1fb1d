package talvator.core

import kotlinx.coroutines.flow.SharedFlow

/** Maps an input SharedFlow to an output SharedFlow. */
interface FlowTransformer<Input, Output> {
    var inputFlow: SharedFlow<Input>?

    val output: SharedFlow<Output?>

    fun start()

    fun stop()

    suspend fun transform(input: Input): Output?
}
