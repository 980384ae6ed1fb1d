/*
 * Immutable holder for one parameter: its key, a Converter<T, String> and whether it is required,
 * all fixed at construction and only read through the getters.
 */
package talvator.core;

public class ParamHolder<T> {

    private final String key;
    private final Converter<T, String> converter;
    private final boolean required;

    public ParamHolder(String key,
                       Converter<T, String> converter,
                       boolean required) {
        this.key = key;
        this.converter = converter;
        this.required = required;
    }

    public Converter<T, String> getConverter() {
        return this.converter;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isRequired() {
        return this.required;
    }
}
