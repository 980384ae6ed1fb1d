package talvator.core;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A {@link CsvReader2} whose first record is the header: later records come keyed by its names.
 */
public class HeaderAwareCsvReader extends CsvReader2 {
    private String[] header;

    public HeaderAwareCsvReader(Reader reader, int lineOffset, CoordinateFormat3 parser, boolean keepCR, boolean verifyReader,
                                int skipLines, Locale locale, ValidatorChain lineValidators, ValidationRules rowValidators,
                                FieldValidator rowValidator) throws IOException {
        super(reader, lineOffset, parser, keepCR, verifyReader, skipLines, locale, lineValidators, rowValidators, rowValidator);
    }

    /**
     * Returns the next record keyed by header name, or null at the end. A record whose field count
     * differs from the header's throws {@link CsvLineException}.
     */
    public Map<String, String> readMap() throws IOException, PluginException2 {
        if (header == null) {
            header = readNext();
        }
        String[] row = readNext();
        if (row == null) {
            return null;
        }
        if (row.length != header.length) {
            throw new CsvLineException("Record has " + row.length + " fields, the header " + header.length, getLinesRead(), String.join(",", row));
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < row.length; i++) {
            map.put(header[i], row[i]);
        }
        return map;
    }
}
