/*
 * Base for parsers that split and join delimited lines using a stored delimiter, quote character
 * and policy for empty values. parseLine and parseLenient both delegate to the subclass's
 * parseFields, passing true and false respectively as its second argument. joinLine sends each
 * field through the subclass's escapeField and then joins the results with the delimiter.
 * needsQuoting is a shared helper that subclasses can call when escaping.
 */
package talvator.core;

import java.io.IOException;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractCsvParser implements CoordinateFormat3 {

    protected final char delimiter;
    protected final char quoteChar;
    protected final QuoteMode emptyPolicy;
    /**
     * A null value means there is no value: getLastValue turns null into an empty string, while
     * hasLastValue still reports the difference.
     */
    protected String lastValue;

    public AbstractCsvParser(char separator, char quotechar, QuoteMode emptyQuotePolicy) {
        delimiter = separator;
        quoteChar = quotechar;
        emptyPolicy = emptyQuotePolicy;
    }

    @Override
    public String[] parseLine(final String nextLine) throws IOException {
        return parseFields(nextLine, true);
    }
    
    @Override
    public String joinLine(String[] input, boolean applyQuotesToAll) {
        // Each element is escaped on its own and then joined. For example, {"a","b"} with ','
        // gives escaped "a" + "," + escaped "b". An empty array yields an empty string.
        return Stream.of(input)
                .map(s -> escapeOne(applyQuotesToAll, s))
                .collect(Collectors.joining(Character.toString(getDelimiter())));
    }

    private String escapeOne(boolean applyQuotesToAll, String s) {
        return escapeField(s, applyQuotesToAll);
    }

    @Override
    public char getDelimiter() {
        return delimiter;
    }

    @Override
    public char getQuoteChar() {
        return quoteChar;
    }

    @Override
    public String getLastValue() {
        return StringUtils.defaultString(lastValue);
    }

    @Override
    public boolean hasLastValue() {
        return lastValue != null;
    }

    @Override
    public String [] parseLenient(String line) throws IOException {
        return parseFields(line, false);
    }

    @Override
    public QuoteMode getEmptyPolicy() {
        return emptyPolicy;
    }

    protected abstract String escapeField(String input, boolean applyQuotesMethod);

    /**
     * A null input is quoted only under EMPTY_QUOTES, and an empty input is always quoted under
     * EMPTY_SEPARATORS. Any other input is quoted when applyQuotesMethod is true or when it
     * contains the delimiter or "\n". For example, "a,b" with ',' and false returns true.
     */
    protected boolean needsQuoting(String input, boolean applyQuotesMethod) {
        boolean needsQuoting = applyQuotesMethod;
        if (input == null) {
            return emptyPolicy.equals(QuoteMode.EMPTY_QUOTES);
        }
        if (input.isEmpty() && emptyPolicy.equals(QuoteMode.EMPTY_SEPARATORS)) {
            return true;
        }
        if (!needsQuoting) {
            // A value containing the delimiter or a newline must be quoted.
            if (input.contains(Character.toString(getDelimiter())) ||
                    input.contains("\n")) {
                needsQuoting = true;
            }
        }

        return needsQuoting;
    }

    /**
     * multi is true when called from parseLine and false when called from parseLenient.
     */
    protected abstract String[] parseFields(final String nextLine, boolean multi) throws IOException;

}
