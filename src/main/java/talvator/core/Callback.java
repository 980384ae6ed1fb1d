/*
 * Declares a single no-argument, no-result action that callers run through call().
 */
package talvator.core;

public interface Callback {
    void call();
}
