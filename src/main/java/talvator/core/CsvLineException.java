package talvator.core;

import java.io.IOException;

/**
 * IOException that carries the failing CSV line's text and its number.
 */
public class CsvLineException extends IOException
{

    private static final long serialVersionUID = 1L;

    /** The line which got the exception. */
    private String line;

    /** The number of the line in the CSV file which got the exception. */
    private long lineNumber;

    /**
     * Default constructor.
     *
     */
    public CsvLineException()
    {
        // Leaves line null and lineNumber 0.
        super();
    }

    /**
     * Constructor with the details.
     *
     * @param message the reason,
     * @param lineNumber the line number of the exception
     * @param line the line which got the exception
     */
    public CsvLineException(final String message, final long lineNumber, final String line)
    {
        super(message);
        this.lineNumber = lineNumber;
        this.line = line;
    }

    /**
     * @return the line
     */
    public String getLine()
    {
        return this.line;
    }

    /**
     * @return the line number
     */
    public long getLineNumber()
    {
        return this.lineNumber;
    }
}
