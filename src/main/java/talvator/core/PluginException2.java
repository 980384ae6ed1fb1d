/*
 * Subclass of Reference with a no-argument constructor and a message constructor.
 */
package talvator.core;

public class PluginException2 extends Reference {

	private static final long serialVersionUID = 1L;

	public PluginException2() {
		super();
	}

	public PluginException2(String message) {
		super(message);
	}
}
