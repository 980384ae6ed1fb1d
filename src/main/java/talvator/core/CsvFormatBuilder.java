package talvator.core;

import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Builds instances of {@link CsvFormat}.
 * The defaults are
 * <ul>
 * <li>{@code delimiter = }{@code ,}</li>
 * <li>{@code quoteChar = }{@code "}</li>
 * <li>{@code escapeChar = }{@code \}</li>
 * <li>{@code ignoreSurroundingSpaces = false}</li>
 * <li>{@code ignoreEmptyLines = true}</li>
 * <li>{@code skipHeader = false}</li>
 * <li>{@code quoteMode = QuoteMode.NEITHER}</li>
 * <li>{@code locale = Locale.getDefault()}</li>
 *
 </ul>
 *
 */
public class CsvFormatBuilder {

    /**
     * Every setter returns this, so calls can be chained before build().
     */
    private char delimiter = ',';

    private char quoteChar = '\"';

    private char escapeChar = '\\';

    private boolean ignoreSurroundingSpaces = false;

    private boolean ignoreEmptyLines = true;

    private boolean skipHeader = false;

    private QuoteMode quoteMode = QuoteMode.NEITHER;

    /**
     * The default locale is captured when the builder is created, not when build() runs.
     */
    private Locale locale = Locale.getDefault();

    public CsvFormatBuilder setEscapeChar(final char escape) {
        this.escapeChar = escape;
        return this;
    }

    public char getEscapeChar() {
        return this.escapeChar;
    }

    public char getQuoteChar() {
        return this.quoteChar;
    }

    public CsvFormatBuilder setQuoteChar(final char quoteChar) {
        this.quoteChar = quoteChar;
        return this;
    }



    /**
     * Sets the delimiter character.
     *
     * @param delimiter the delimiter character.
     * @return This instance.
     */
    public CsvFormatBuilder setDelimiter(final char delimiter) {
        this.delimiter = delimiter;
        return this;
    }

    public char getDelimiter() {
        return this.delimiter;
    }



    /**
     * Returns whether empty lines are ignored.
     *
     * @return {@code true} if empty lines are ignored, {@code false} otherwise.
     */
    public boolean isIgnoreEmptyLines() {
        return this.ignoreEmptyLines;
    }

    /**
     * Returns whether the header line should be skipped.
     *
     * @return {@code true} if the header line should be skipped, {@code false} otherwise.
     */
    public boolean isSkipHeader() {
        return this.skipHeader;
    }

    public CsvFormatBuilder setIgnoreSurroundingSpaces(final boolean ignoreSurroundingSpaces) {
        this.ignoreSurroundingSpaces = ignoreSurroundingSpaces;
        return this;
    }

    /**
     * Returns whether spaces around values are ignored.
     *
     * @return {@code true} if spaces around values are ignored, {@code false} otherwise.
     */
    public boolean isIgnoreSurroundingSpaces() {
        return this.ignoreSurroundingSpaces;
    }

    /**
     * Returns the quote policy.
     *
     * @return {@link QuoteMode}.
     */
    public QuoteMode getQuoteMode() {
        return this.quoteMode;
    }

    /**
     * Sets the quote policy.
     *
     * @param quoteModePolicy the quote policy to use.
     * @return This instance.
     */
    public CsvFormatBuilder setQuoteMode(final QuoteMode quoteModePolicy) {
        this.quoteMode = quoteModePolicy;
        return this;
    }

    /**
     * This only stores the flag; it takes effect in the CsvFormat made by build().
     */
    public CsvFormatBuilder setIgnoreEmptyLines(final boolean ignoreEmptyLines) {
        this.ignoreEmptyLines = ignoreEmptyLines;
        return this;
    }

    /**
     * Sets whether to skip the header.
     *
     * @param skipHeader whether to skip the header.
     * @return This instance.
     */
    public CsvFormatBuilder setSkipHeader(final boolean skipHeader) {
        this.skipHeader = skipHeader;
        return this;

    }

    /**
     * Builds a new instance.
     *
     * @return a new CsvFormat instance.
     */
    public CsvFormat build() {
        // Each call makes a new CsvFormat from the current settings, so the builder can be reused.
        return new CsvFormat(delimiter, quoteChar, escapeChar, ignoreSurroundingSpaces, ignoreEmptyLines, skipHeader, quoteMode, locale);

    }

    public CsvFormatBuilder setLocale(Locale locale) {
        // A null argument resets the locale to the default at the time of this call, so locale is
        // never null.
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
        return this;
    }

}
