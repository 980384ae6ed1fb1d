/*
 * Single-method callback that receives a FileChangeType value for each event.
 */
package talvator.core;

public interface EventListener {
	void onEvent(FileChangeType changeType);
}
