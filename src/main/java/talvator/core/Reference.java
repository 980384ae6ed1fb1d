package talvator.core;

/**
 * Base of the CSV library's checked exceptions.
 */
public class Reference extends Exception {
    private static final long serialVersionUID = 1L;

    public Reference() {
        super();
    }

    public Reference(String message) {
        super(message);
    }
}
