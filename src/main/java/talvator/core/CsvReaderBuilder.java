package talvator.core;

import java.io.Reader;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Builder for <code>CsvReader2</code> instances.
 */
public class CsvReaderBuilder extends AbstractTextParser<CsvReader2> {
    /**
     * super must run first, so the null check follows it. A null reader throws with the
     * "reader.null" text from the "opencsv" bundle.
     */
    public CsvReaderBuilder(Reader reader) {
        super(reader);

        if (reader == null) {
            ResourceBundle bundle = ResourceBundle.getBundle("opencsv");
            throw new IllegalArgumentException(bundle.getString("reader.null"));
        }
    }

    @Override
    public CsvReader2 parse() {
        CoordinateFormat3 p = getOrCreateParser();
        // The argument order must match the CsvReader2 constructor. Each value is whatever the
        // setters last stored.
        return new CsvReader2(this.reader, this.lineOffset, p, this.strict, this.enabled, this.skipLines, this.locale, this.lineValidators, this.rowValidators, this.fieldValidator);
    }

    /**
     *
     * @param parser The parser to use
     * @return This builder
     */
    public CsvReaderBuilder setParser(CoordinateFormat3 parser) {
        this.parser = parser;
        return this;
    }

    /**
     *
     * @param locale The locale to use; the default locale if null
     * @return This builder
     */
    public CsvReaderBuilder setLocale(Locale locale) {
        // Null falls back to the default locale at the time of this call.
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
        return this;
    }

    /**
     *
     * @param quoteMode The mode to use
     * @return This builder
     */
    public CsvReaderBuilder setQuoteMode(QuoteMode quoteMode) {
        this.quoteMode = quoteMode;
        return this;
    }

    /**
     *
     * @param strictQuotes true if strict quotes should be enabled
     * @return This builder
     */
    public CsvReaderBuilder setStrictQuotes(boolean strictQuotes) {
        this.strict = strictQuotes;
        return this;
    }

    /**
     * Add a validator to use to test lines of CSV data.
     * @param v A valid line validator
     * @return This builder
     */
    public CsvReaderBuilder addValidator(StringHandler v) {
        // Validators accumulate; each call adds one rather than replacing earlier ones.
        this.lineValidators.add(v);
        return this;
    }

    /**
     * Unlike setLineOffset, negative values are stored unchanged.
     */
    public CsvReaderBuilder setSkipLines(int skipLines) {
        this.skipLines = skipLines;
        return this;
    }

    /**
     *
     * @param fieldValidator A field validator
     * @return This builder
     */
    public CsvReaderBuilder setFieldValidator(FieldValidator fieldValidator) {
        this.fieldValidator = fieldValidator;
        return this;
    }

    /**
     *
     * @param rowValidator The row validator
     * @return This builder
     */
    public CsvReaderBuilder addRowValidator(CommandHandler rowValidator) {
        // Row validators accumulate across calls.
        this.rowValidators.addRule(rowValidator);
        return this;
    }

    /**
     *
     * @param lineOffset The starting line number; negative values become 0
     * @return This builder
     */
    public CsvReaderBuilder setLineOffset(int lineOffset) {
        // For example, -5 is stored as 0.
        if (lineOffset < 0) {
            lineOffset = 0;
        }
        this.lineOffset = lineOffset;
        return this;
    }

    /**
     *
     * @param ignore true to ignore quotations
     * @return This builder
     */
    public CsvReaderBuilder setIgnoreQuotations(boolean ignore) {
        this.enabled = ignore;
        return this;
    }
}
