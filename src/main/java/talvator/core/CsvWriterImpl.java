package talvator.core;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.MultiValuedMap;

/**
 * Writes beans as CSV rows through a mapping strategy; the first bean sets the strategy up for its
 * class and, unless turned off, writes the header row. A bean that fails to convert goes to the
 * error handler, which throws it or returns it to be kept.
 */
public class CsvWriterImpl<T> {

    private TypeConverter<T> mapper;
    private final ErrorHandler strategy;
    private final boolean alwaysQuote;
    private final CsvWriter csvWriter;
    private final MultiValuedMap<Class<?>, Field> ignoredFields;
    private final String nullString;
    private final List<Reference> capturedExceptions = new ArrayList<>();
    private boolean writeHeader = true;
    private Locale locale = Locale.getDefault();
    private boolean headerWritten = false;

    public CsvWriterImpl(char escapeChar, String lineEnd, TypeConverter<T> mapper, char quoteChar, char separator,
                         ErrorHandler strategy, Writer writer, boolean alwaysQuote,
                         MultiValuedMap<Class<?>, Field> ignoredFields, String nullString) {
        this(mapper, strategy, alwaysQuote, new CsvWriter2(writer, separator, quoteChar, escapeChar, lineEnd),
                ignoredFields, nullString);
    }

    public CsvWriterImpl(TypeConverter<T> mapper, ErrorHandler strategy, boolean alwaysQuote, CsvWriter csvWriter,
                         MultiValuedMap<Class<?>, Field> ignoredFields, String nullString) {
        this.mapper = mapper;
        this.strategy = strategy;
        this.alwaysQuote = alwaysQuote;
        this.csvWriter = csvWriter;
        this.ignoredFields = ignoredFields;
        this.nullString = nullString;
    }

    public void setWriteHeader(boolean writeHeader) {
        this.writeHeader = writeHeader;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @SuppressWarnings("unchecked")
    public void write(T bean) throws Reference, IOException {
        if (!headerWritten) {
            if (mapper == null) {
                mapper = new HeaderNameMappingStrategy<>();
            }
            mapper.setLocale(locale);
            if (!ignoredFields.isEmpty()) {
                mapper.setFields(ignoredFields);
            }
            mapper.registerClass((Class<? extends T>) bean.getClass());
            String[] header = mapper.format(bean);
            if (writeHeader) {
                csvWriter.writeRow(header, alwaysQuote);
            }
            headerWritten = true;
        }
        try {
            String[] record = mapper.toRecord(bean);
            for (int i = 0; i < record.length; i++) {
                if (record[i] == null) {
                    record[i] = nullString;
                }
            }
            csvWriter.writeRow(record, alwaysQuote);
        } catch (Reference e) {
            Reference kept = strategy.handleError(e);
            if (kept != null) {
                capturedExceptions.add(kept);
            }
        }
        if (csvWriter.hasError()) {
            throw csvWriter.getException();
        }
    }

    public List<Reference> getCapturedExceptions() {
        return capturedExceptions;
    }
}
