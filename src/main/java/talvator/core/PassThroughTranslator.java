package talvator.core;

/**
 * Ignores the source. Unlike SourceTranslator there is no fallback, so blank text always gives
 * null.
 */
public class PassThroughTranslator implements Translator {
    @Override
    public void setSource(String source) {
        // The source is not used
    }

    // Returns the text unless it is blank, otherwise null
    @Override
    public String translate(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }
}
