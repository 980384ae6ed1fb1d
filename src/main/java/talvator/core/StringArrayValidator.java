/*
 * Checks a string array with a supplied predicate; validate throws PluginException2 with the
 * stored message when the check fails.
 */
package talvator.core;

import java.util.function.Function;

public class StringArrayValidator implements CommandHandler {
    private Function<String[], Boolean> function;
    private String message;

    public StringArrayValidator(Function<String[], Boolean> function, String message) {
        this.function = function;
        this.message = message;
    }

    @Override
    public boolean isValid(String[] params) {
        // Null or empty input fails before the function runs.
        if (params == null || params.length == 0)
            return false;

        return function.apply(params);
    }

    @Override
    public void validate(String[] params) throws PluginException2 {
        if (!isValid(params))
            throw new PluginException2(this.message);
    }
}
