/*
 * Runs at most one tracked coroutine at a time: launching cancels the previous job and starts the
 * block in a fresh scope on the dispatcher. Disposing cancels the current job. getJob() still
 * returns the last job even after it has been cancelled.
 */
package talvator.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class JobRunner(private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : Disposable {
    private var job: Job? = null

    fun launch(block: suspend () -> Unit) {
        cancelJob()
        job = CoroutineScope(dispatcher).launch {
            block()
        }
    }

    fun getJob(): Job? = this.job

    override fun dispose() {
        cancelJob()
    }

    fun cancelJob() {
        job?.cancel()
    }
}
