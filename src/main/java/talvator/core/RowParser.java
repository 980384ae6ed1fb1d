/*
 * Contract for turning the current row of a JDBC ResultSet into a String array. It has variants
 * for trimmed rows, bare values, column headers, and explicit date and timestamp formats.
 */
package talvator.core;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converts JDBC result set rows into string arrays.
 */
public interface RowParser {

    String[] parseRow(ResultSet rs, boolean trim) throws SQLException, IOException;

    String[] parseValues(ResultSet rs) throws SQLException, IOException;

    String[] parseHeaders(ResultSet rs) throws SQLException;

    String[] parseRowWithFormats(ResultSet rs, boolean trim,String dateFormat,String timestampFormat) throws SQLException, IOException;

}
