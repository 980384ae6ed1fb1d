/*
 * Callback pair that receives a MediaFile on open, and on close together with a success flag.
 */
package talvator.core;

public interface QiListener {
	void onOpened(MediaFile file);

	void onClosed(MediaFile file, boolean success);
}
