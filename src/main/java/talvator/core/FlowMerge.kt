package talvator.core

import kotlinx.coroutines.flow.SharedFlow

/** Merges several input SharedFlows into one output SharedFlow. */
interface FlowMerge<T> {
    fun getFlow(): SharedFlow<T>

    fun addInput(input: SharedFlow<T>)

    fun startCombining()

    fun stopCombining()
}
