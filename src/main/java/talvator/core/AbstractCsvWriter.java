package talvator.core;

import java.io.IOException;
import java.io.Writer;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base of the CSV writers: keeps the first write error instead of throwing it, and writes result
 * sets through a {@link RowParser}. Subclasses format one line.
 */
public abstract class AbstractCsvWriter implements CsvWriter {
    protected final Writer writer;
    protected final String lineEnd;
    private RowParser handler = new ResultSetStringConverter();
    private IOException exception;

    protected AbstractCsvWriter(Writer writer, String lineEnd) {
        this.writer = writer;
        this.lineEnd = lineEnd;
    }

    protected abstract void writeLine(String[] line, boolean applyQuotesToAll, Appendable appendable) throws IOException;

    @Override
    public void writeRow(String[] csv, boolean applyQuotes) {
        try {
            writeLine(csv, applyQuotes, new StringBuilder(BUFFER_SIZE));
        } catch (IOException e) {
            exception = e;
        }
    }

    @Override
    public void writeRows(Iterable<String[]> allLines, boolean applyQuotesToAll) {
        for (String[] line : allLines) {
            writeRow(line, applyQuotesToAll);
        }
    }

    @Override
    public int writeResultSetRows(ResultSet rs, boolean includeHeaders, boolean trim, boolean applyQuotes) throws SQLException, IOException {
        int count = 0;
        if (includeHeaders) {
            writeRow(handler.parseHeaders(rs), applyQuotes);
            count++;
        }
        while (rs.next()) {
            writeRow(handler.parseRow(rs, trim), applyQuotes);
            count++;
        }
        return count;
    }

    @Override
    public void flushBuffer() {
        flushQuietly();
    }

    @Override
    public IOException getException() {
        return exception;
    }

    @Override
    public boolean hasError() {
        return exception != null;
    }

    @Override
    public void setHandler(RowParser handler) {
        this.handler = handler;
    }

    @Override
    public void flush() throws IOException {
        writer.flush();
    }

    @Override
    public void close() throws IOException {
        writer.close();
    }
}
