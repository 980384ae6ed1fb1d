package talvator.core;

/**
 * A value was read but breaks a constraint of its field.
 */
public class CsvConversionException extends Reference {
    private static final long serialVersionUID = 1L;
}
