/*
 * Fluent builder for QuotedCsvParser: each with-method overwrites one setting and returns the same
 * builder, and build passes the current values to a new parser. The defaults are comma, double
 * quote and QuoteMode.NEITHER.
 */
package talvator.core;

public class CsvParserBuilder {
    private char separator = ',';
    private char quoteChar = '\"';
    private QuoteMode emptyPolicy = QuoteMode.NEITHER;

    public QuotedCsvParser build() {
        // The quote character comes before the separator, matching the parser constructor's order.
        return new QuotedCsvParser(this.quoteChar, this.separator, this.emptyPolicy);
    }

    public char getQuoteChar() {
        return this.quoteChar;
    }

    public char getSeparator() {
        return this.separator;
    }

    public QuoteMode getEmptyPolicy() {
        return this.emptyPolicy;
    }

    public CsvParserBuilder withEmptyPolicy(QuoteMode quoteMode) {
        this.emptyPolicy = quoteMode;
        return this;
    }

    public CsvParserBuilder withQuoteChar(char quoteChar) {
        this.quoteChar = quoteChar;
        return this;
    }

    public CsvParserBuilder withSeparator(char separator) {
        this.separator = separator;
        return this;
    }
}
