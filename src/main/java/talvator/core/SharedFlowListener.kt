package talvator.core

import kotlinx.coroutines.flow.SharedFlow

/** Listens to an input SharedFlow in its own job. */
interface SharedFlowListener<Input> {
    fun setFlow(flow: SharedFlow<Input>?)

    fun start()

    fun launch()
}
