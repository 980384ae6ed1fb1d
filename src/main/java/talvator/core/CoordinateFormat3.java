/*
 * Declares a delimited-line parser and joiner. It splits a line into fields, either strictly or
 * leniently, and joins fields back into a line with optional forced quoting. It also exposes the
 * delimiter, the quote character, the last value and the empty-field policy. The constants give
 * defaults: a comma separator, double-quote quoting, a backslash escape, leading whitespace
 * ignored, and a CRLF line end.
 */
package talvator.core;

import java.io.IOException;
import java.util.Locale;

public interface CoordinateFormat3 {
    char DEFAULT_SEPARATOR = ',';
    int INITIAL_STRING_SIZE = 1024;
    int INITIAL_READ_SIZE = 128;
    char DEFAULT_QUOTE_CHARACTER = '\"';
    char DEFAULT_ESCAPE_CHARACTER = '\\';
    boolean DEFAULT_STRICT_QUOTES = false;
    boolean DEFAULT_IGNORE_LEADING_WHITESPACE = true;
    boolean DEFAULT_IGNORE_QUOTATIONS = false;
    char NULL_CHARACTER = '\0';
    String LIBRARY_NAME = "opencsv";
    int SMALL_BUFFER_SIZE = 16;
    String RFC4180_LINE_END = "\r\n";
    QuoteMode DEFAULT_QUOTE_MODE = QuoteMode.NEITHER;

    void setErrorLocale(Locale locale);

    String[] parseLenient(String line) throws IOException;

    /**
     * When quoteAll is true, every field is quoted on output.
     */
    String joinLine(String[] fields, boolean quoteAll);

    char getDelimiter();

    char getQuoteChar();

    String getLastValue();

    boolean hasLastValue();

    String[] parseLine(String line) throws IOException;

    QuoteMode getEmptyPolicy();
}
