package talvator.core;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Reads records from delimited text through a {@link CoordinateFormat3}; a quoted field may span
 * lines. Built by {@link CsvReaderBuilder}.
 */
public class CsvReader2 implements Closeable {
    private final BufferedReader reader;
    private final CoordinateFormat3 parser;
    private int skipLines;
    private final ValidatorChain lineValidators;
    private final ValidationRules rowValidators;
    private final FieldValidator rowValidator;
    private long linesRead;
    private long recordsRead;

    public CsvReader2(Reader reader, int lineOffset, CoordinateFormat3 parser, boolean keepCR, boolean verifyReader,
                      int skipLines, Locale locale, ValidatorChain lineValidators, ValidationRules rowValidators,
                      FieldValidator rowValidator) {
        this.reader = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        this.linesRead = lineOffset;
        this.parser = parser;
        this.skipLines = skipLines;
        this.lineValidators = lineValidators;
        this.rowValidators = rowValidators;
        this.rowValidator = rowValidator;
    }

    private String nextLine() throws IOException {
        String line = reader.readLine();
        if (line != null) {
            linesRead++;
        }
        return line;
    }

    /**
     * Returns the next record, or null at the end of the input; the first skipLines lines are
     * passed over. A quoted field still open at the end throws {@link CsvLineException}.
     */
    public String[] readNext() throws IOException, PluginException2 {
        for (; skipLines > 0 && nextLine() != null; skipLines--) {
        }
        String[] result = null;
        do {
            String line = nextLine();
            if (line == null) {
                if (parser.hasLastValue()) {
                    throw new CsvLineException("Unterminated quoted field at end of CSV file", linesRead, parser.getLastValue());
                }
                return result;
            }
            lineValidators.validate(line);
            String[] fields = parser.parseLine(line);
            if (result == null) {
                result = fields;
            } else {
                result = Arrays.copyOf(result, result.length + fields.length);
                System.arraycopy(fields, 0, result, result.length - fields.length, fields.length);
            }
        } while (parser.hasLastValue());
        rowValidators.validateAll(result);
        if (rowValidator != null) {
            rowValidator.validate(result);
        }
        recordsRead++;
        return result;
    }

    public List<String[]> readAll() throws IOException, PluginException2 {
        List<String[]> rows = new ArrayList<>();
        for (String[] row = readNext(); row != null; row = readNext()) {
            rows.add(row);
        }
        return rows;
    }

    public long getLinesRead() {
        return linesRead;
    }

    public long getPosition() {
        return recordsRead;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
