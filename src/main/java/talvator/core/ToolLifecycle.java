/*
 * Declares start and stop operations, with no return values and no checked exceptions.
 */
package talvator.core;

public interface ToolLifecycle {

	public void start();
	
	public void stop();
}
