/*
 * Runtime-retained annotation with one long value, allowed on methods, fields and types, and
 * marked Unwrappable and Documented.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Unwrappable
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
public @interface Timeout {
    /**
     * Timeout
     *
     * @return the timeout value.
     */
    long value();
}
