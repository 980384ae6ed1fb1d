/*
 * Holds a list of StringHandlers and checks text against all of them. matchesAll stops at the
 * first handler that rejects the text and returns true for an empty list. validate runs every
 * handler's process and gathers the messages of the PluginException2s they throw, one per line. It
 * then throws one combined exception after all handlers have run.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;

public class ValidatorChain {

    private static final int MIN_BUFFER_SIZE = 512;
    private static final int MAX_ERROR_LINES = 3;
    private List<StringHandler> validators = new ArrayList<>();

    private static boolean matches(String text, StringHandler handler) {
        return handler.accepts(text);
    }

    public void add(StringHandler v) {
        // Null handlers are dropped here.
        if (v != null) {
            validators.add(v);
        }
    }

    public boolean matchesAll(String text) {
        return validators.stream().allMatch(h -> matches(text, h));
    }

    /**
     * The list is kept as given, not copied, so the caller's later edits to it change the chain.
     */
    void setValidators(List<StringHandler> validators) {
        this.validators = validators;
    }

    public void validate(String msg) throws PluginException2 {
        if (validators.isEmpty()) {
            return;
        }
        StringBuilder sb = null;
        for (StringHandler v : validators) {
            try {
                v.process(msg);
            }
            catch (PluginException2 e) {
                if (sb == null) {
                    // Sized on the first failure: a 40-character message gives (40 + 2) * 3 = 126,
                    // which is raised to the 512 minimum.
                    int estimatedBufferSize = (e.getMessage().length() + 2) * MAX_ERROR_LINES;
                    sb = new StringBuilder(Math.max(estimatedBufferSize, MIN_BUFFER_SIZE));
                }
                sb.append(e.getMessage());
                sb.append("\n");
            }
        }
        if (sb != null && sb.length() > 0) {
            throw new PluginException2(sb.toString());
        }
    }
}
