package talvator.core;

/**
 * Base of the CSV library's unchecked exceptions.
 */
public class NamedValue extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public NamedValue() {
        super();
    }

    public NamedValue(String message) {
        super(message);
    }
}
