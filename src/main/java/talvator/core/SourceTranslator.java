package talvator.core;

/**
 * The source stays null until setSource is called, so before that, blank text translates to null.
 */
public class SourceTranslator implements Translator {
    String source;

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    // Returns the text unless it is blank, otherwise the stored source
    @Override
    public String translate(String text) {
        if (text != null && !text.trim().isEmpty()) {
            return text;
        } else {
            return source;
        }
    }
}
