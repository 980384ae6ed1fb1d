package talvator.core;

import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.collections4.ListValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.lang3.ObjectUtils;

/**
 * Builder for CsvWriterImpl over either a Writer or an existing CsvWriter. Defaults are a comma
 * separator, a double quote as both quote and escape, a newline line end, a header row, every
 * field quoted, and null written as an empty string.
 */
public class CsvWriterBuilder<T> {
	
	private final Writer writer;
	
	private char separator=',';
	private char quoteChar='"';
	private char escapeChar='"';
	private String lineEnd="\n";
	private TypeConverter<T> mapper=null;
	private ErrorHandler strategy = new RethrowingErrorHandler();
	private boolean writeHeader = true;
	private Locale locale = Locale.getDefault();
	private boolean alwaysQuote = true;
	private final ListValuedMap<Class<?>, Field> ignoredFields = new ArrayListValuedHashMap<>();
	private String nullString = "";
    private final CsvWriter appendable;

    public CsvWriterBuilder(Writer writer) {
        super();
        this.writer = writer;
        this.appendable = null;
    }

    public CsvWriterBuilder(CsvWriter writer) {
        super();
        this.writer = null;
        this.appendable = writer;
    }

    public CsvWriterImpl<T> build() {
		CsvWriterImpl<T> csvWriter;
        // Only the Writer form passes separator, quote, escape and line end. A writer built on a
        // CsvWriter does not receive those settings.
        if (writer != null) {
            csvWriter = new CsvWriterImpl<>(escapeChar, lineEnd, mapper, quoteChar,
                    separator, strategy, writer, alwaysQuote, ignoredFields, nullString);
        } else {
            csvWriter = new CsvWriterImpl<>(
                    mapper, strategy, alwaysQuote, appendable, ignoredFields, nullString);
        }
		// The header flag and locale are applied after construction for both forms.
		csvWriter.setWriteHeader(writeHeader);
		csvWriter.setLocale(locale);

        return csvWriter;
	}

	public CsvWriterBuilder<T> setAlwaysQuote(boolean alwaysQuote) {
		this.alwaysQuote = alwaysQuote;
		return this;
	}

	public CsvWriterBuilder<T> setLocale(Locale locale) {
		// Null falls back to the default locale in effect at the time of this call.
		this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
		return this;
	}

	/**
	 * Defines the escape character to use.
	 * 
	 * @param escapeChar the escape character to use
	 * @return this object for chaining
	 */
	public CsvWriterBuilder<T> setEscapeChar(char escapeChar) {
		this.escapeChar = escapeChar;
		return this;
	}
	
	/**
	 * Defines the strategy to use to populate the error queue in the case of exceptions.
	 * A null strategy is ignored.
	 * @param strategy the strategy to use.
	 * @return this object for chaining
	 */
	public CsvWriterBuilder<T> setStrategy(ErrorHandler strategy) {
		if(strategy != null) {
			this.strategy = strategy;
		}
		return this;
	}
	
	/**
	 * Defines one field to ignore by the writer.
	 * @param clazz the class of T to be used by this writer.
	 * @param field the field from T to ignore.
	 * @return this object for chaining
	 * @throws IllegalArgumentException if either clazz or field is null or if field is not
	 *   declared in clazz or one of its ancestors
	 */
	public CsvWriterBuilder<T> ignoreField(Class<?> clazz, Field field) throws IllegalArgumentException {
		// A field declared in clazz or any of its superclasses is accepted. The error message
		// comes from the opencsv bundle in the locale set so far, so call setLocale first to
		// control its language.
		if(clazz == null || field == null || !field.getDeclaringClass().isAssignableFrom(clazz)) {
			throw new IllegalArgumentException(ResourceBundle.getBundle("opencsv", locale).getString("ignore.field.inconsistent"));
		}
		// Each call adds to the list for that class, and repeating a field adds it again.
		ignoredFields.put(clazz, field);
		return this;
	}
	
	public CsvWriterBuilder<T> setLineEnd(String lineEnd) {
		this.lineEnd=lineEnd;
		return this;
	}
	
	public CsvWriterBuilder<T> setMapper(TypeConverter<T> mapper) {
		this.mapper=mapper;
		return this;
	}
	
	public CsvWriterBuilder<T> setWriteHeader(boolean writeHeader) {
		this.writeHeader = writeHeader;
		return this;
	}
	
	/**
	 * Defines the null string handed to the writer.
	 * 
	 * @param nullString the string to use
	 * @return this object for chaining
	 */
	public CsvWriterBuilder<T> setNullString(String nullString) {
		this.nullString = nullString;
		return this;
	}
	
	public CsvWriterBuilder<T> setQuoteChar(char quoteChar) {
		this.quoteChar=quoteChar;
		return this;
	}
	
	public CsvWriterBuilder<T> setSeparator(char separator) {
		this.separator=separator;
		return this;
	}

	public CsvWriterBuilder<T> setThrowExceptions(boolean throwExceptions) {
		if(throwExceptions) {
			strategy = new RethrowingErrorHandler();
		} else {
			strategy = new IdentityTransformer();
		}
		
		return this;
	}

}
