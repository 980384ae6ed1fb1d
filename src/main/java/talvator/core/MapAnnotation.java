/*
 * Documented annotation kept at runtime, carrying one string value that defaults to empty; it is
 * itself marked with TypeMarker.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@TypeMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MapAnnotation {

  String value() default "";
}
