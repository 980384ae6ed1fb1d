package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allows annotated field to opt into parameter processing with provided processor class
 *
 * @see Translator
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ProcessedField {

  /**
   * Required - specifies which {@link Translator} implementation will be used for processing parameter values
   *
   * @see Translator
   */
  Class<? extends Translator> processor();

  /**
   * Optional parameter string for the processor; empty by default
   *
   * @see Translator
   */
  String paramString() default "";
}
