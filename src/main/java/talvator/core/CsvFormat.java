package talvator.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Line parser with quote and escape characters, as configured by {@link CsvFormatBuilder}. The
 * builder's three flags arrive in the order strict quotes (text outside quotes dropped), ignore
 * leading whitespace before a quote, and ignore quotations (quotes read as plain text, as the
 * GeoNames tab-separated files need).
 */
public class CsvFormat extends AbstractCsvParser {
    private final char escapeChar;
    private final boolean strictQuotes;
    private final boolean ignoreLeadingWhiteSpace;
    private final boolean ignoreQuotations;
    private Locale locale;

    public CsvFormat(char delimiter, char quoteChar, char escapeChar, boolean strictQuotes,
                     boolean ignoreLeadingWhiteSpace, boolean ignoreQuotations, QuoteMode quoteMode, Locale locale) {
        super(delimiter, quoteChar, quoteMode);
        this.escapeChar = escapeChar;
        this.strictQuotes = strictQuotes;
        this.ignoreLeadingWhiteSpace = ignoreLeadingWhiteSpace;
        this.ignoreQuotations = ignoreQuotations;
        this.locale = locale;
    }

    @Override
    public void setErrorLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected String escapeField(String input, boolean applyQuotes) {
        if (input == null) {
            return needsQuoting(null, applyQuotes) ? "" + quoteChar + quoteChar : "";
        }
        StringBuilder sb = new StringBuilder(input.length() + 2);
        boolean quote = needsQuoting(input, applyQuotes) || input.indexOf(quoteChar) >= 0;
        for (char c : input.toCharArray()) {
            if (c == quoteChar || c == escapeChar) {
                sb.append(escapeChar);
            }
            sb.append(c);
        }
        return quote ? quoteChar + sb.toString() + quoteChar : sb.toString();
    }

    private boolean isEscapable(String line, int i) {
        return i + 1 < line.length()
                && (line.charAt(i + 1) == quoteChar || line.charAt(i + 1) == escapeChar);
    }

    private void addField(List<String> fields, StringBuilder sb, boolean quoted) {
        String value = sb.toString();
        boolean nulled = value.isEmpty() && (quoted
                ? emptyPolicy == QuoteMode.EMPTY_QUOTES || emptyPolicy == QuoteMode.BOTH
                : emptyPolicy == QuoteMode.EMPTY_SEPARATORS || emptyPolicy == QuoteMode.BOTH);
        fields.add(nulled ? null : value);
        sb.setLength(0);
    }

    @Override
    protected String[] parseFields(String nextLine, boolean multi) throws IOException {
        // A field left open by the previous line goes on with this one.
        if (multi && lastValue != null) {
            nextLine = nextLine == null ? null : lastValue + nextLine;
        }
        String pending = lastValue;
        lastValue = null;
        if (nextLine == null) {
            return pending == null ? null : new String[]{pending};
        }
        List<String> fields = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        boolean inQuotes = false;
        boolean quoted = false;
        int fieldStart = 0;
        for (int i = 0; i < nextLine.length(); i++) {
            char c = nextLine.charAt(i);
            if (!ignoreQuotations && c == escapeChar && escapeChar != quoteChar && isEscapable(nextLine, i)) {
                sb.append(nextLine.charAt(++i));
            } else if (!ignoreQuotations && c == quoteChar) {
                if (inQuotes && i + 1 < nextLine.length() && nextLine.charAt(i + 1) == quoteChar) {
                    sb.append(nextLine.charAt(++i));
                } else {
                    if (!inQuotes && ignoreLeadingWhiteSpace && sb.toString().trim().isEmpty()) {
                        sb.setLength(0);
                    }
                    inQuotes = !inQuotes;
                    quoted = true;
                }
            } else if (c == delimiter && !inQuotes) {
                addField(fields, sb, quoted);
                quoted = false;
                fieldStart = i + 1;
            } else if (!strictQuotes || inQuotes) {
                sb.append(c);
            }
        }
        if (inQuotes) {
            if (!multi) {
                throw new IOException("Unterminated quoted field at end of CSV line");
            }
            // The open field's raw text is held back with its line break for the next line.
            lastValue = nextLine.substring(fieldStart) + "\n";
        } else {
            addField(fields, sb, quoted);
        }
        return fields.toArray(new String[0]);
    }
}
