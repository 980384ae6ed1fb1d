package talvator.core;

/**
 * Command handler interface.
 */
public interface CommandHandler {

	/**
	 * Check if this handler can handle the given command
	 */
	boolean canHandle(String[] message);

	/**
	 * Execute the command
	 */
	void execute(String[] message) throws PluginException2;
}
