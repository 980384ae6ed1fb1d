package talvator.core;

import java.io.Reader;
import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Shared state for text parsers. Defaults are enabled, strict off, quote mode NEITHER, skip lines and
 * line offset 0, and no parser or field validator.
 */
public abstract class AbstractTextParser<T> {
   protected final ValidatorChain lineValidators;
   protected final ValidationRules rowValidators;
   private final CsvFormatBuilder builder;
   protected int lineOffset;
   protected CoordinateFormat3 parser;
   protected boolean enabled;
   protected boolean strict;
   protected QuoteMode quoteMode;
   protected int skipLines;
   protected Locale locale;
   protected FieldValidator fieldValidator;
   protected final Reader reader;

   protected AbstractTextParser(final Reader reader) {
      this.reader = reader;
      this.lineValidators = new ValidatorChain();
      this.rowValidators = new ValidationRules();
      this.builder = new CsvFormatBuilder();
      this.lineOffset = 0;
      this.parser = null;
      this.enabled = true;
      this.quoteMode = QuoteMode.NEITHER;
      this.skipLines = 0;
      // The default locale is read once here, so later changes to the default do not reach this
      // parser.
      this.locale = Locale.getDefault();
      this.fieldValidator = null;
   }

   public abstract T parse();

   protected CoordinateFormat3 getParser() {
      return this.parser;
   }

   public Locale getLocale() {
      return this.locale;
   }

   public ValidatorChain getLineValidators() {
      return this.lineValidators;
   }

   protected int getSkipLines() {
      return this.skipLines;
   }

   /**
    * Java evaluates both arguments first, so the builder is configured and build() runs even when
    * parser is set. A built parser is never stored.
    */
   protected CoordinateFormat3 getOrCreateParser() {
      return ObjectUtils.defaultIfNull(this.parser, this.builder.setQuoteMode(this.quoteMode).setLocale(this.locale).build());
   }

   protected Reader getReader() {
      return this.reader;
   }

   public ValidationRules getRowValidators() {
      return this.rowValidators;
   }

   protected int getLineOffset() {
      return this.lineOffset;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   protected boolean isStrict() {
      return this.strict;
   }
}
