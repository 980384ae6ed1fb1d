/*
 * Declares a start and stop pair, neither taking arguments nor returning values.
 */
package talvator.core;

public interface Lifecycle2 {
    void start();
    void stop();
}
