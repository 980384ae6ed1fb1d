/*
 * Pairs a string test, accepts, with a process step that may throw PluginException2.
 */
package talvator.core;

/**
 * <p>String handler</p>
 */
public interface StringHandler {
    boolean accepts(String value);

    void process(String value) throws PluginException2;
}
