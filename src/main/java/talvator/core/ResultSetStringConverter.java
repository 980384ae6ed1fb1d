package talvator.core;

import java.io.IOException;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Objects;

import org.apache.commons.text.TextStringBuilder;

/**
 * Converts each column of the current row to a String by JDBC type. SQL NULL always becomes an
 * empty string, never null.
 */
public class ResultSetStringConverter implements RowParser {

        protected static final int DEFAULT_BUFFER_SIZE = 1024 * 2;

        /**
         * Default format for Dates.
         */
        static final String DEFAULT_DATE_FORMAT = "dd-MMM-yyyy";

        /**
         * Default format for Timestamps.
         */
        static final String DEFAULT_TIMESTAMP_FORMAT = "dd-MMM-yyyy HH:mm:ss";

        /**
         * Returned for SQL NULL and for any null reader result.
         */
        private static final String EMPTY_VALUE = "";

        /**
         * Format for decimal numbers.
         */
        protected NumberFormat decimalFormat;

        /**
         * Format for integer numbers.
         */
        protected NumberFormat integerFormat;

    /**
     * The format used to output Date objects as String values.
     */
    protected String dateFormat = DEFAULT_DATE_FORMAT;

    /**
     * The format used to output Timestamp objects as String values.
     */
    protected String timestampFormat = DEFAULT_TIMESTAMP_FORMAT;


    /**
     * With no formatter, the number's toString is used; a null number gives an empty string.
     */
    private String formatNumber(NumberFormat formatter, Number number) {
        if (number == null || formatter == null) {
            return Objects.toString(number, EMPTY_VALUE);
        } else {
            return formatter.format(number);
        }
    }

    private String convertColumn(final ResultSet resultSet, int type, final int column, final boolean trim,
                                 final String dateFormat, final String timeStampFormat)
            throws SQLException, IOException {
        String value = EMPTY_VALUE;
        // getBoolean, getInt, getFloat and getDouble return false or 0 for SQL NULL. The wasNull
        // check after the switch is what turns those into an empty string.
        switch (type) {
            case Types.BOOLEAN:
                value = Objects.toString(resultSet.getBoolean(column));
                break;
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                value = formatNumber(integerFormat, resultSet.getInt(column));
                break;
            case Types.VARCHAR:
            case Types.CHAR:
                value = readString(resultSet, column, trim);
                break;
            case Types.LONGVARCHAR:
                value = readString(resultSet, column, trim);
                break;
            case Types.NCHAR:
            case Types.NVARCHAR:
                value = readNString(resultSet, column, trim);
                break;
            case Types.LONGNVARCHAR:
                value = readNString(resultSet, column, trim);
                break;
            case Types.DATE:
                value = readDate(resultSet, column, dateFormat);
                break;
            case Types.BIGINT:
                // BIGINT is read as BigDecimal because values such as 9,000,000,000 exceed the int
                // maximum of 2,147,483,647. It is still formatted with the integer format.
                value = formatNumber(integerFormat, resultSet.getBigDecimal(column));
                break;
            case Types.FLOAT:
                value = formatNumber(decimalFormat, resultSet.getFloat(column));
                break;
            case Types.DOUBLE:
                value = formatNumber(decimalFormat, resultSet.getDouble(column));
                break;
            case Types.TIME:
                // TIME uses Time.toString and ignores both patterns.
                value = Objects.toString(resultSet.getTime(column), EMPTY_VALUE);
                break;
            case Types.TIMESTAMP:
                // formatTimestamp returns null for a null timestamp; the final return maps that to
                // an empty string.
                value = formatTimestamp(resultSet.getTimestamp(column), timeStampFormat);
                break;
            case Types.NUMERIC:
            case Types.DECIMAL:
            // REAL goes through BigDecimal and the decimal format, unlike FLOAT.
            case Types.REAL:
                value = formatNumber(decimalFormat, resultSet.getBigDecimal(column));
                break;
            case Types.CLOB:
                value = readClob(resultSet, column);
                break;
            case Types.NCLOB:
                value = readNClob(resultSet, column);
                break;
            default:
                value = Objects.toString(resultSet.getObject(column), EMPTY_VALUE);
                break;
        }
        // wasNull reports on the last getter called on the result set, which is this column's
        // getter in every branch.
        if (resultSet.wasNull()) {
            value = EMPTY_VALUE;
        }
        return value == null ? EMPTY_VALUE : value;
    }

    @Override
    public String[] parseRow(final ResultSet resultSet, final boolean trim)
            throws SQLException, IOException {
        return parseRowWithFormats(resultSet, trim, dateFormat, timestampFormat);
    }

    /**
     * Same as parseRow with trimming off.
     */
    @Override
    public String[] parseValues(final ResultSet resultSet)
            throws SQLException, IOException {
        return parseRowWithFormats(resultSet, false, dateFormat,
                timestampFormat);
    }

    /**
     * Uses column labels, so SQL aliases replace column names. JDBC columns start at 1; the array
     * starts at 0.
     */
    @Override
    public String[] parseHeaders(final ResultSet resultSet) throws SQLException {
        ResultSetMetaData resultSetMetaData = resultSet.getMetaData();
        String[] fields = new String[resultSetMetaData.getColumnCount()];
        for (int i = 0; i < resultSetMetaData.getColumnCount(); i++) {
            fields[i] = resultSetMetaData.getColumnLabel(i + 1);
        }
        return fields;
    }

    /**
     * Types are read from metadata for each row; values[i] holds column i + 1. The patterns given
     * here apply to this call only.
     */
    @Override
    public String[] parseRowWithFormats(final ResultSet resultSet,
                                            final boolean trim, final String dateFormat, final String timeStampFormat)
            throws SQLException, IOException
    {
        ResultSetMetaData resultSetMetaData = resultSet.getMetaData();

        String[] values = new String[resultSetMetaData.getColumnCount()];

        for (int column = 1; column <= resultSetMetaData.getColumnCount(); ++column) {
            values[column - 1] = convertColumn(resultSet,
                    resultSetMetaData.getColumnType(column), column, trim,
                    dateFormat, timeStampFormat);
        }

        return values;
    }

    /**
     * Reads a Clob and returns a String representation. If the Clob is {@code null} an
     * empty String is returned.
     *
     * @param resultSet The ResultSet containing the Clob.
     * @param column    Column index.
     * @return The Clob as a String.
     * @throws SQLException If an error occurs.
     * @throws IOException  If an error occurs.
     */
    protected String readClob(final ResultSet resultSet, final int column)
            throws SQLException, IOException {
        Clob clob = resultSet.getClob(column);
        if (clob != null) {
            TextStringBuilder builder = new TextStringBuilder();
            builder.readFrom(clob.getCharacterStream());
            return builder.toString();
        }
        return EMPTY_VALUE;
    }

    /**
     * Formats a DATE column with the given pattern. A {@code null} date gives an empty String.
     *
     * @param resultSet The ResultSet.
     * @param column    Column index.
     * @param dateFormat The pattern for the date.
     * @return The formatted date.
     * @throws SQLException If an error occurs.
     */
    protected String readDate(final ResultSet resultSet, final int column, final String dateFormat)
            throws SQLException {
        Date date = resultSet.getDate(column);
        // A new SimpleDateFormat is built per call because the class is not thread-safe. Month
        // abbreviations follow the default locale.
        return date == null ? EMPTY_VALUE : new SimpleDateFormat(dateFormat).format(date);
    }

    /**
     * Reads a NClob and returns a String representation. If the Clob is {@code null} an
     * empty String is returned.
     *
     * @param resultSet The ResultSet containing the Clob.
     * @param column    Column index.
     * @return The Clob as a String.
     * @throws SQLException If an error occurs.
     * @throws IOException  If an error occurs.
     */
    protected String readNClob(final ResultSet resultSet, final int column)
            throws SQLException, IOException {
        Clob clob = resultSet.getNClob(column);
        if (clob != null) {
            TextStringBuilder builder = new TextStringBuilder();
            builder.readFrom(clob.getCharacterStream());
            return builder.toString();
        }
        return EMPTY_VALUE;
    }

    /**
     * Converts a NVARCHAR into the String representation.
     *
     * @param resultSet The ResultSet.
     * @param column    Column index.
     * @param trim      {@code true} to trim the string, {@code false} to leave it alone.
     * @return The NVARCHAR.
     * @throws SQLException If an error occurs.
     */
    protected String readNString(final ResultSet resultSet, final int column,
                                 final boolean trim) throws SQLException {
        String string = resultSet.getNString(column);
        // Trimming applies only to non-null strings; null passes through and ends up as an empty
        // string.
        return trim && string != null ? string.trim() : string;
    }

    /**
     * Converts a TIMESTAMP into the String representation using the given pattern.
     *
     * @param timestamp The TIMESTAMP to convert to a String
     * @param dateFormat The pattern for the timestamp.
     * @return The output String, may be null
     */
    protected String formatTimestamp(final Timestamp timestamp, final String dateFormat) {
        // The formatter is built before the null check, so an invalid pattern throws even when the
        // timestamp is null.
        DateFormat df = new SimpleDateFormat(dateFormat);
        return timestamp == null ? null : df.format(timestamp);
    }

    /**
     * Converts a VARCHAR into the String representation.
     *
     * @param resultSet The ResultSet.
     * @param column    Column index.
     * @param trim      {@code true} to trim the string.
     * @return The VARCHAR.
     * @throws SQLException If an error occurs.
     */
    protected String readString(final ResultSet resultSet, final int column, final boolean trim)
            throws SQLException {
        String string = resultSet.getString(column);
        return trim && string != null ? string.trim() : string;
    }

    /**
     * Sets the format used to output Date objects as String values.
     *
     * @param dateFormat The desired format for date output.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Sets the format used to output Timestamp objects as String values.
     *
     * @param timestampFormat The desired format for timestamp output.
     */
    public void setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
    }

    /**
     * A null formatter makes decimal columns fall back to toString.
     */
    public void setDecimalFormat(NumberFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public void setIntegerFormat(NumberFormat integerFormat) {
        this.integerFormat = integerFormat;
    }
}
