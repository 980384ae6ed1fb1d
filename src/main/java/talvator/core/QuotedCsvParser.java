/*
 * Splits CSV lines into fields using a configurable quote character and separator, plus a
 * QuoteMode that decides when empty fields become null. parseFields is the entry point. Lines with
 * no quote character go through a regex split; others go through parseLine, which uses
 * findClosingQuote for quoted fields, and the quoted fields are then unquoted. In multi-line mode
 * a field left open by an unbalanced quote is kept in lastValue with a newline, then put in front
 * of the next line; a null line returns it as a single field. escapeField does the reverse for
 * writing.
 */
package talvator.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class QuotedCsvParser extends AbstractCsvParser {
    /**
     * Regex metacharacters; a separator that is one of them gets a backslash so String.split
     * treats it literally, e.g. '|' becomes the pattern \| and splits on a plain bar.
     */
    private static final Pattern SPECIAL_CHARACTERS = Pattern.compile("[{}()\\[\\].+*?^$\\\\|]");
    private final String escapedSeparator;

    /**
     * The quote as a one-character string, used by unquote to strip a surrounding quote pair and
     * to collapse doubled quotes.
     */
    private final String quoteString;

    /**
     * Defaults to a double quote and a comma, and no empty field is turned into null.
     */
    public QuotedCsvParser() {
        this('\"', ',', QuoteMode.NEITHER);
    }

    QuotedCsvParser(char quoteChar, char delimiter, QuoteMode emptyPolicy) {
        // The parent constructor takes the separator first, while this constructor takes the quote
        // first.
        super(delimiter, quoteChar, emptyPolicy);
        this.escapedSeparator = SPECIAL_CHARACTERS.matcher(Character.toString(delimiter)).replaceAll("\\\\$0");
        this.quoteString = Character.toString(quoteChar);
    }

    /**
     * Returns the index of the separator after the closing quote of the field that opens at start,
     * or the line length if none is found. A doubled quote flips oddQuote so it is not taken as
     * the end: for "a""b",c the pair at indexes 2 and 3 is skipped, and the quote at 5, followed
     * by ',', gives 6.
     */
    private int findClosingQuote(String line, int start) {
        boolean oddQuote = false;
        int indexOf = line.indexOf(this.quoteChar, start + 1);
        while (isQuoteAt(line, indexOf)) {
            if (!oddQuote && line.charAt(indexOf + 1) == this.delimiter) {
                return indexOf + 1;
            }
            do {
                indexOf = line.indexOf(this.quoteChar, indexOf + 1);
                oddQuote = !oddQuote;
            } while (isQuoteAt(line, indexOf) && line.charAt(indexOf + 1) == this.quoteChar);
        }
        return line.length();
    }

    private String[] nullifyEmpties(String[] fields) {
        // Under EMPTY_SEPARATORS or BOTH, an unquoted field with nothing between two separators
        // becomes null; under the other policies it stays an empty string.
        if (this.emptyPolicy == QuoteMode.EMPTY_SEPARATORS || this.emptyPolicy == QuoteMode.BOTH) {
            for (int i = 0; i < fields.length; i++) {
                if (fields[i].isEmpty()) {
                    fields[i] = null;
                }
            }
        }
        return fields;
    }

    /**
     * Strips one surrounding quote pair only when the field starts with a quote and holds more
     * than one, then collapses doubled quotes, so "a""b" becomes a"b. A field of just "" ends up
     * empty, and that becomes null under BOTH or EMPTY_QUOTES.
     */
    private String unquote(String field) {
        String stripped;
        if (hasSingleQuote(field) || !field.startsWith(this.quoteString)) {
            stripped = field;
        } else {
            stripped = StringUtils.removeEnd(StringUtils.removeStart(field, this.quoteString), this.quoteString);
        }
        String replace = StringUtils.replace(stripped, this.quoteString + this.quoteString, this.quoteString);
        if (!replace.isEmpty() || (this.emptyPolicy != QuoteMode.BOTH && this.emptyPolicy != QuoteMode.EMPTY_QUOTES)) {
            return replace;
        }
        return null;
    }

    private boolean hasOddQuotes(String field) {
        return StringUtils.countMatches(field, this.quoteChar) % 2 != 0;
    }

    private boolean hasSingleQuote(String field) {
        return StringUtils.countMatches(field, this.quoteChar) == 1;
    }

    /**
     * True only for a found index that is not the last character, which keeps charAt(index + 1) in
     * range in findClosingQuote.
     */
    private boolean isQuoteAt(String line, int index) {
        return index != -1 && index < line.length() - 1;
    }

    /**
     * Treats the last field as still open if it starts with a quote but does not end with one, or
     * holds exactly one quote, or holds an odd number of them. The list is never empty here,
     * because parseLine only runs on lines that contain a quote.
     */
    private boolean endsInOpenQuote(List<String> list) {
        String last = list.get(list.size() - 1);
        return startsOpenQuote(last) || hasSingleQuote(last) || hasOddQuotes(last);
    }

    private String[] parseLine(String line, boolean multiLine) {
        int next;
        ArrayList fields = new ArrayList();
        int i = 0;
        while (i < line.length()) {
            int separatorIndex = line.indexOf(this.delimiter, i);
            int quoteIndex = line.indexOf(this.quoteChar, i);
            if (separatorIndex == -1) {
                fields.add(line.substring(i));
                next = line.length();
            } else if (quoteIndex == -1 || quoteIndex > separatorIndex || quoteIndex != i) {
                fields.add(line.substring(i, separatorIndex));
                next = separatorIndex + 1;
            } else {
                int closingIndex = findClosingQuote(line, i);
                // If no closing quote is followed by a separator, the rest of the line becomes one
                // field, and next moves past the end, which ends the loop.
                fields.add(closingIndex >= line.length() ? line.substring(i) : line.substring(i, closingIndex));
                next = closingIndex + 1;
            }
            i = next;
        }
        // With a,"b in multi-line mode, the open field "b is kept with a newline and only a is
        // returned; no trailing empty field is added in that case.
        if (multiLine && endsInOpenQuote(fields)) {
            this.lastValue = ((String) fields.get(fields.size() - 1)) + "\n";
            fields.remove(fields.size() - 1);
        } else if (line.lastIndexOf(this.delimiter) == line.length() - 1) {
            fields.add("");
        }
        return (String[]) fields.toArray(ArrayUtils.EMPTY_STRING_ARRAY);
    }

    private boolean startsOpenQuote(String field) {
        return field.startsWith(Character.toString(this.quoteChar)) && !field.endsWith(Character.toString(this.quoteChar));
    }

    private String[] splitSimple(String line) {
        // A limit of -1 keeps trailing empty fields, so a,,b, gives a, "", b and "".
        return line.split(this.escapedSeparator, -1);
    }

    @Override
    public void setErrorLocale(Locale locale) {
    }

    @Override
    protected String escapeField(String value, boolean forceQuote) {
        boolean containsQuote;
        boolean quote = false;
        String escaped = value;
        if (escaped == null && !this.emptyPolicy.equals(QuoteMode.NEITHER)) {
            escaped = "";
        }
        StringBuilder sb = new StringBuilder(escaped == null ? SMALL_BUFFER_SIZE : escaped.length() * 2);
        if (escaped != null && escaped.contains(Character.toString(getQuoteChar()))) {
            containsQuote = true;
        } else {
            containsQuote = false;
        }
        // needsQuoting gets the original value, which may be null, not the empty string that
        // replaced it.
        if (forceQuote || needsQuoting(value, containsQuote)) {
            quote = true;
        }
        if (containsQuote) {
            // Embedded quotes are doubled before wrapping; with forceQuote set, a"b is written as
            // "a""b".
            escaped = escaped.replaceAll(Character.toString(getQuoteChar()), Character.toString(getQuoteChar()) + Character.toString(getQuoteChar()));
        }
        if (quote) {
            sb.append(getQuoteChar());
        }
        sb.append(escaped);
        if (quote) {
            sb.append(getQuoteChar());
        }
        return sb.toString();
    }

    @Override
    protected String[] parseFields(String line, boolean multiLine) {
        // Outside multi-line mode, any partial field left over from an earlier call is dropped.
        if (!multiLine && this.lastValue != null) {
            this.lastValue = null;
        }
        // A null line means end of input: a pending partial field is returned alone, still ending
        // in its newline; otherwise the result is null.
        if (line == null) {
            if (this.lastValue == null) {
                return null;
            }
            String pending = this.lastValue;
            this.lastValue = null;
            return new String[]{pending};
        } else if (!multiLine || this.lastValue == null) {
            this.lastValue = null;
            if (!StringUtils.contains(line, this.quoteChar)) {
                return nullifyEmpties(splitSimple(line));
            }
            // Empty fields are nulled before unquoting, so a quoted "" gets past that step and
            // becomes null only in unquote, under BOTH or EMPTY_QUOTES.
            String[] fields = nullifyEmpties(parseLine(line, multiLine));
            for (int i = 0; i < fields.length; i++) {
                if (StringUtils.contains(fields[i], this.quoteChar)) {
                    fields[i] = unquote(fields[i]);
                }
            }
            return fields;
        } else {
            // The kept field ends in a newline, so "b kept from one line and c",d read next join
            // as "b, newline, c",d, which parses to b, newline, c as one field and d as another.
            line = this.lastValue + line;
            this.lastValue = null;
            if (!StringUtils.contains(line, this.quoteChar)) {
                return nullifyEmpties(splitSimple(line));
            }
            String[] joinedFields = nullifyEmpties(parseLine(line, multiLine));
            for (int i = 0; i < joinedFields.length; i++) {
                if (StringUtils.contains(joinedFields[i], this.quoteChar)) {
                    joinedFields[i] = unquote(joinedFields[i]);
                }
            }
            return joinedFields;
        }
    }
}
