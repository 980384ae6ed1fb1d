/*
 * Contract for components driven by a paired start and stop call.
 */
package talvator.core;

public interface Lifecycle {

  void start();

  void stop();
}
