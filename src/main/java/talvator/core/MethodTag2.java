/*
 * Method annotation with one required string value; it is kept in class files but cannot be read
 * by reflection at run time.
 */
package talvator.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
public @interface MethodTag2 {
  String value();
}
