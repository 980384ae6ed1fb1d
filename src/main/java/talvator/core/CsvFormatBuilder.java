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
 * <li>{@code strictQuotes = false}</li>
 * <li>{@code ignoreLeadingWhiteSpace = true}</li>
 * <li>{@code ignoreQuotations = false}</li>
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

    private boolean strictQuotes = false;

    private boolean ignoreLeadingWhiteSpace = true;

    private boolean ignoreQuotations = false;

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
     * Returns whether white space before a quote is ignored.
     *
     * @return {@code true} if leading white space is ignored, {@code false} otherwise.
     */
    public boolean isIgnoreLeadingWhiteSpace() {
        return this.ignoreLeadingWhiteSpace;
    }

    /**
     * Returns whether quotes are read as plain text.
     *
     * @return {@code true} if quotations are ignored, {@code false} otherwise.
     */
    public boolean isIgnoreQuotations() {
        return this.ignoreQuotations;
    }

    public CsvFormatBuilder setStrictQuotes(final boolean strictQuotes) {
        this.strictQuotes = strictQuotes;
        return this;
    }

    /**
     * Returns whether text outside quotes is dropped.
     *
     * @return {@code true} if strict quotes are on, {@code false} otherwise.
     */
    public boolean isStrictQuotes() {
        return this.strictQuotes;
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
    public CsvFormatBuilder setIgnoreLeadingWhiteSpace(final boolean ignoreLeadingWhiteSpace) {
        this.ignoreLeadingWhiteSpace = ignoreLeadingWhiteSpace;
        return this;
    }

    /**
     * Sets whether to read quotes as plain text.
     *
     * @param ignoreQuotations whether to ignore quotations.
     * @return This instance.
     */
    public CsvFormatBuilder setIgnoreQuotations(final boolean ignoreQuotations) {
        this.ignoreQuotations = ignoreQuotations;
        return this;

    }

    /**
     * Builds a new instance.
     *
     * @return a new CsvFormat instance.
     */
    public CsvFormat build() {
        // Each call makes a new CsvFormat from the current settings, so the builder can be reused.
        return new CsvFormat(delimiter, quoteChar, escapeChar, strictQuotes, ignoreLeadingWhiteSpace, ignoreQuotations, quoteMode, locale);

    }

    public CsvFormatBuilder setLocale(Locale locale) {
        // A null argument resets the locale to the default at the time of this call, so locale is
        // never null.
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
        return this;
    }

}
