/*
 * Runtime field annotation that maps a field to a CSV column under given profiles, names the
 * converter class and marks whether a value is required; CsvColumns lets it repeat.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@Repeatable(CsvColumns.class)
public @interface CsvColumn {
    String[] profiles() default "";
    String column() default "";
    Class<? extends AbstractCsvField> converter();
    boolean required() default false;
}
