/*
 * Marker annotation for types that is recorded in generated docs and kept in class files, but is
 * not readable by reflection at run time.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface ComponentScope {}
