/*
 * Marks types and methods with a required string; kept in class files but not readable through
 * reflection at runtime.
 */
package talvator.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Unsupported {
    String value();
}
