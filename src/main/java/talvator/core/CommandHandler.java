package talvator.core;

/**
 * Command handler interface.
 */
public interface CommandHandler {

	/**
	 * Check if the given row is valid
	 */
	boolean isValid(String[] row);

	/**
	 * Validate the given row
	 */
	void validate(String[] row) throws PluginException2;
}
