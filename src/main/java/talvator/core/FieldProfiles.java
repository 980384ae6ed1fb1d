/*
 * Field annotation kept at runtime, so reflection can read the profiles listed on a field.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldProfiles {

    /**
     * With no value given this is a one-element array holding an empty string, not an empty array.
     */
    String[] profiles() default "";
}
