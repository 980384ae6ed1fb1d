package talvator.core;

/**
 * Checks each record a {@link CsvReader2} has read; a failure throws.
 */
public interface FieldValidator {
    void validate(String[] row) throws PluginException2;
}
