package talvator.core;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public interface CsvWriter extends Closeable, Flushable
{
	public static final String NEWLINE = "\n";
	public static final String CRLF = "\r\n";

	public static final int BUFFER_SIZE = 1024;

	public static final char QUOTE_CHAR = '"';
	public static final char SEPARATOR_CHAR = ',';
	public static final char ESCAPE_CHAR = '"';
	public static final char NO_QUOTE_CHAR = (char)0;
	public static final char NO_ESCAPE_CHAR = (char)0;

	public void writeRow(String[] csv, boolean applyQuotes);

	public int writeResultSetRows(ResultSet rs, boolean includeHeaders, boolean trim, boolean applyQuotes) throws SQLException, IOException;

	public void flushBuffer();

	public IOException getException();

	public boolean hasError();

	public void setHandler(RowParser handler);

	/**
	 * Writes all the rows in {@code allLines}.
	 *
	 * @param allLines A List of String[] representing lines of data
	 */
	default void writeAll(List<String[]> allLines)
	{
		// The cast selects the Iterable overload. Without it, this call would recurse into itself.
		writeAll((Iterable<String[]>) allLines);
	}

	/**
	 * Writes all the rows in {@code allLines}.
	 *
	 * @param allLines A List of String[] representing lines of data
	 * @param applyQuotesToAll passed on to {@link #writeRows(Iterable, boolean)}
	 */
	default void writeAll(List<String[]> allLines, boolean applyQuotesToAll)
	{
		// Unlike writeAll(List), quoting here follows the caller's flag.
		writeRows(allLines, applyQuotesToAll);
	}

	/**
	 * Writes all the rows in {@code allLines}.
	 *
	 * @param allLines A List of String[] representing lines of data
	 * @param applyQuotesToAll If "true" quotes are applied to all values
	 */
	public void writeRows(Iterable<String[]> allLines, boolean applyQuotesToAll);

	/**
	 * Writes all the rows in {@code allLines}.
	 *
	 * @param allLines A List of String[] representing lines of data
	 */
	default void writeAll(Iterable<String[]> allLines)
	{
		// Always quotes every value.
		this.writeRows(allLines, true);
	}

	/**
	 * Writes a single row.
	 *
	 * @param row A String[] containing values to be written as a row
	 */
	default void writeNext(String[] row)
	{
		// Always quotes every value.
		this.writeRow(row, true);
	}

	default int writeResultSet(ResultSet resultSet, boolean includeHeaders) throws SQLException, IOException
	{
		// Defaults to no trimming and quoted values.
		return this.writeResultSetRows(resultSet, includeHeaders, false, true);
	}

	default int writeResultSetWithFlags(ResultSet resultSet, boolean includeHeaders, boolean trim) throws SQLException, IOException
	{
		// Values are always quoted. Only trimming is left to the caller.
		return this.writeResultSetRows(resultSet, includeHeaders, trim, true);
	}

	/**
	 * Discards any IOException thrown by flush.
	 */
	default void flushQuietly()
	{
		try
		{
			this.flush();
		}
		catch (IOException e)
		{
			//Quiet
		}
	}
}
