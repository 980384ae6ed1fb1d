/*
 * Contract for a component that can be started, stopped, and given string messages.
 */
package talvator.core;

public interface Lifecycle3 {

    boolean isActive();

    void start();

    void stop();

    boolean accept(String aMessage);
}
