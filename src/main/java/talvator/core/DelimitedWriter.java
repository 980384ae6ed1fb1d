package talvator.core;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes line delimited output files.
 */
public class DelimitedWriter extends AbstractCsvWriter {

    protected final CoordinateFormat3 lineFormatter;

    /**
     * Constructs the writer.
     *
     * @param out       the writer to write the data to.
     * @param formatter the formatter to use when converting lines to a string.
     * @param separator the separator written after each line.
     */
    public DelimitedWriter(Writer out, CoordinateFormat3 formatter, String separator) {
        super(out, separator);
        this.lineFormatter = formatter;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void writeLine(String[] line, boolean applyQuotesToAll, Appendable sb) throws IOException {
        // The formatted line and the separator are appended to sb and written in a single call.
        // Everything already in sb is written too, so the caller passes an empty buffer.
        sb.append(this.lineFormatter.joinLine(line, applyQuotesToAll));
        sb.append(lineEnd);
        this.writer.write(sb.toString());
    }
}
