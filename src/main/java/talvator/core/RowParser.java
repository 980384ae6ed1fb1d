package talvator.core;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converts JDBC result set rows into string arrays.
 */
public interface RowParser {

    /**
     * Each call converts one row of the result set into strings.
     */
    String[] parseRow(ResultSet rs, boolean addQuotes) throws SQLException, IOException;

    String[] parseValues(ResultSet rs) throws SQLException, IOException;

    /**
     * Reads only column metadata, so no IOException.
     */
    String[] parseHeaders(ResultSet rs) throws SQLException;

    String[] parseRowWithSeparators(ResultSet rs, boolean addQuotes,String separator,String quotes) throws SQLException, IOException;

}
