/*
 * Declares a one-method callback, onComplete, that takes no arguments and returns nothing.
 */
package talvator.core;

public interface Completable {
    void onComplete();
}
