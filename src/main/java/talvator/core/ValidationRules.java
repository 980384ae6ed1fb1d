/*
 * Holds an ordered list of CommandHandler rules and checks an argument array against them in two
 * ways. matchesAll reports whether every rule's isValid passes. validateAll runs each rule's
 * validate, collects all failure messages in rule order, and then throws one combined
 * PluginException2.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;

public class ValidationRules {

    private static final int INITIAL_BUFFER_SIZE = 512;
    private static final int MAX_ERROR_LINES = 3;
    
    private List<CommandHandler> validators;
    
    public ValidationRules() {
        this.validators = new ArrayList<>();
    }

    private static boolean applyRule(String[] args, CommandHandler v) {
        return v.isValid(args);
    }

    public void addRule(CommandHandler v) {
        // Null rules are dropped here, so a handler added through this method is never null;
        // setRules does not apply this check.
        if (v != null) {
            this.validators.add(v);
        }
    }
    
    public boolean matchesAll(String[] args) {
        // allMatch stops at the first failing rule and returns true for an empty list.
        return this.validators.stream().allMatch(v -> applyRule(args, v));
    }
    
    void setRules(List<CommandHandler> rules) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list change which rules run.
        this.validators = rules;
    }
    
    public void validateAll(String[] args) throws PluginException2 {
        if (this.validators.isEmpty()) {
            return;
        }
        
        StringBuilder errorBuilder = null;
        
        for (CommandHandler rule : this.validators) {
            try {
                rule.validate(args);
            } catch (PluginException2 e) {
                if (errorBuilder == null) {
                    // The buffer is sized for about three messages as long as the first one, plus
                    // separators, and never below 512. Example: a 200-character message gives (200
                    // + 2) * 3 = 606.
                    int estimatedSize = (e.getMessage().length() + 2) * MAX_ERROR_LINES;
                    int bufferSize = Math.max(estimatedSize, INITIAL_BUFFER_SIZE);
                    errorBuilder = new StringBuilder(bufferSize);
                }
                errorBuilder.append(e.getMessage());
                errorBuilder.append("\n");
            }
        }
        
        // Every message is followed by a newline, so failures "a" and "b" produce "a\nb\n" as the
        // combined message.
        if (errorBuilder != null && errorBuilder.length() > 0) {
            throw new PluginException2(errorBuilder.toString());
        }
    }
}
