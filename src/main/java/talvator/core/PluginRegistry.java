package talvator.core;

public interface PluginRegistry {

    boolean isValid(String value);
    void setPattern(String pattern);
    /**
     * Checks a value read for the converter's field. May throw PluginException2.
     */
    void validate(String value, Converter converter) throws PluginException2;
}
