/*
 * A builder whose only setting is an enabled flag, false by default, which is passed to a new
 * FieldNameMatcher on each build().
 */
package talvator.core;

public class OptionsBuilder<T> {
    private boolean enabled = false;

    public FieldNameMatcher<T> build()
    {
        return new FieldNameMatcher<>(enabled);
    }

    public OptionsBuilder<T> setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
