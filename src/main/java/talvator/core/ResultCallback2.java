/*
 * Callback with two outcomes, each carrying a single string: a message on success or an error
 * message on failure.
 */
package talvator.core;

import atak.core.aqp;

public interface ResultCallback2 {
    void onSuccess(@aqp String message);

    void onFailure(@aqp String errorMessage);
}
