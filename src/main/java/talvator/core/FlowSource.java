/*
 * Producer publishing Output values on a SharedFlow, controlled by start and stop.
 */
package talvator.core;

import atak.core.aqp;

import kotlinx.coroutines.flow.SharedFlow;

public interface FlowSource<Output> {

    @aqp
    SharedFlow<Output> getOutputFlow();

    void start();

    void stop();
}
