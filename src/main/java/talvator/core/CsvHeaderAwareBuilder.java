package talvator.core;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ObjectUtils;

/**
 * A CSV-specific builder class to hide the details of instantiating and configuring an
 * {@code HeaderAwareCsvReader} object.
 *
 * @see HeaderAwareCsvReader
 */

public class CsvHeaderAwareBuilder extends AbstractTextParser<HeaderAwareCsvReader> {

    /**
     * Creates a builder.
     * @param reader The {@code Reader} which the {@code HeaderAwareCsvReader} will feed
     *               off of
     */
    public CsvHeaderAwareBuilder(Reader reader) {
        super(reader);
    }

    /**
     * Creates and returns a {@link HeaderAwareCsvReader} object based on the
     * properties configured for this builder.
     *
     * @return The configured reader
     * @throws RuntimeException Stems from impossible exception when writing header.
     */
    @Override
    public HeaderAwareCsvReader parse() throws RuntimeException {
        // The parser is read once here, so withParser calls made after parse do not affect the
        // returned reader.
        CoordinateFormat3 parser = getOrCreateParser();
        try {
            // The arguments are positional, and lineOffset and skipLines are both ints. Swapping them still
            // compiles but exchanges the starting row and the skipped-line count.
            return new HeaderAwareCsvReader(reader, lineOffset, parser, strict, enabled,
                            skipLines, locale, lineValidators, rowValidators, fieldValidator);
        } catch (IOException ioe) {
            // The checked IOException is rethrown unchecked with text from the "opencsv" bundle in
            // the builder's locale, and the cause stays attached.
            throw new RuntimeException(
                    ResourceBundle.getBundle("opencsv",
                                    locale).getString("csvreaderheaderaware.impossible"),
                    ioe);
        }
    }

    /**
     * Updates and returns the builder with the specified {@link CoordinateFormat3}.
     *
     * @param parser An instance of {@link CoordinateFormat3} to be used by the reader
     * @return An updated CsvReaderBuilder
     */

    public CsvHeaderAwareBuilder withParser(CoordinateFormat3 parser) {
        // Replaces any earlier parser; only the last call counts.
        this.parser = parser;
        return this;
    }

    /**
     * Updates and return the builder with the locale and culture to use for this process.
     * If {@code null}, the default locale is used.
     * @param locale The locale and culture to use for this process
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withLocale(Locale locale) {
        // A null locale falls back to the default locale at call time, so this method never sets
        // locale to null.
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
        return this;
    }

    /**
     * Updates and returns the builder with the specified {@link QuoteMode}.
     *
     * @param quoteMode The {@link QuoteMode} to be used
     *                                by the reader
     *                                
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withQuoteMode(QuoteMode quoteMode) {
        this.quoteMode = quoteMode;
        return this;
    }

    /**
     * Updates and returns the builder with the specified strict quotes setting.
     *
     * @param strictQuotes Sets if characters outside the quotes are ignored
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withStrictQuotes(boolean strictQuotes) {
        this.strict = strictQuotes;
        return this;
    }

    /**
     * Updates and returns the builder, adding the specified {@link StringHandler}.
     *
     * @param lineValidator The {@link StringHandler} to be used
     *                                    by the reader
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withLineValidator(StringHandler lineValidator) {
        // Adds to the builder's collection instead of replacing it, so each call contributes
        // another entry.
        this.lineValidators.add(lineValidator);
        return this;
    }

    /**
     * Updates and returns the builder with the specified number of lines to skip.
     *
     * @param skipLines The number of lines to skip
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withSkipLines(int skipLines) {
        // Stored unclamped, unlike withStartingRow, so a negative count is passed on as given.
        this.skipLines = skipLines;
        return this;
    }

    /**
     * Updates and returns the builder with the specified
     * {@link FieldValidator}.
     *
     * @param verifier The {@link FieldValidator} to
     *                 be used by the reader
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withVerifier(FieldValidator verifier) {
        this.fieldValidator = verifier;
        return this;
    }

    /**
     * Updates the builder, adding the specified
     * {@link CommandHandler}.
     *
     * @param rowValidator The {@link CommandHandler} to
     *                         be used by the reader
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withRowValidator(CommandHandler rowValidator) {
        // Like withLineValidator, this adds rather than replaces.
        this.rowValidators.addRule(rowValidator);
        return this;
    }

    /**
     * Updates and builds the builder with the specified line number to begin reading at.
     * Setting this to anything less than zero will force the reader to start at line 0.
     *
     * @param startingRow The line number to begin reading at.
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withStartingRow(int startingRow) {
        // Negative values are clamped: withStartingRow(-5) stores 0, while 3 stays 3.
        this.lineOffset = Math.max(startingRow, 0);
        return this;
    }

    /**
     * Updates and returns the builder with the specified flag.
     *
     * @param hasOptionalHeader the flag to set
     * @return An updated CsvReaderBuilder
     */
    public CsvHeaderAwareBuilder withIgnoreEmptyLines(boolean hasOptionalHeader){
        // The flag is stored in enabled, which parse passes to the reader.
        this.enabled = hasOptionalHeader;
        return this;
    }


}
