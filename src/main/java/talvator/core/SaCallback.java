/*
 * Single-method callback that receives a request code and an InteractionEvent.
 */
package talvator.core;

public interface SaCallback {
	void onResult(int requestCode, InteractionEvent event);
}
