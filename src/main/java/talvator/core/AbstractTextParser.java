package talvator.core;

import java.io.Reader;
import java.util.Locale;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Shared state for text parsers. Defaults are enabled, strict off, quote mode NEITHER, level and
 * index 0, and no config or listener.
 */
public abstract class AbstractTextParser<T> {
   protected final ValidatorChain options;
   protected final ValidationRules state;
   private final CsvFormatBuilder builder;
   protected int index;
   protected CoordinateFormat3 config;
   protected boolean enabled;
   protected boolean strict;
   protected QuoteMode mode;
   protected int level;
   protected Locale locale;
   protected FieldValidator listener;
   protected final Reader reader;

   protected AbstractTextParser(final Reader reader) {
      this.reader = reader;
      this.options = new ValidatorChain();
      this.state = new ValidationRules();
      this.builder = new CsvFormatBuilder();
      this.index = 0;
      this.config = null;
      this.enabled = true;
      this.mode = QuoteMode.NEITHER;
      this.level = 0;
      // The default locale is read once here, so later changes to the default do not reach this
      // parser.
      final Locale locale = Locale.getDefault();
      this.locale = locale;
      this.listener = null;
   }

   public abstract T parse();

   protected CoordinateFormat3 getConfig() {
      return this.config;
   }

   public Locale getLocale() {
      return this.locale;
   }

   public ValidatorChain getOptions() {
      return this.options;
   }

   protected int getLevel() {
      return this.level;
   }

   /**
    * Java evaluates both arguments first, so the builder is configured and build() runs even when
    * config is set. A built config is never stored.
    */
   protected CoordinateFormat3 getOrCreateConfig() {
      return ObjectUtils.defaultIfNull(this.config, this.builder.setQuoteMode(this.mode).setLocale(this.locale).build());
   }

   protected Reader getReader() {
      return this.reader;
   }

   public ValidationRules getState() {
      return this.state;
   }

   protected int getIndex() {
      return this.index;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   protected boolean isStrict() {
      return this.strict;
   }
}
