package talvator.core;

/**
 * A field's converter is missing or badly set up (no codec, bad regex or format string).
 */
public class MissingConverterException extends NamedValue {
    private static final long serialVersionUID = 1L;

    public MissingConverterException(String message) {
        super(message);
    }
}
