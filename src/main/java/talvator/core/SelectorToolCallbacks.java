package talvator.core;

/**
 * Lets a caller start or cancel a map selection and receive what was picked.
 */
public interface SelectorToolCallbacks {

	public void setPointListener(MapMarkerCallback pointChangeListener);

	/**
	 * Sets the listener that is notified when a selection starts and ends.
	 */
	public void setEndListener(SelectionStateListener endListener);

	public void cancelSelection();

	public void beginSelection();
}
