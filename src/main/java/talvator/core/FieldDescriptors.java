/*
 * Lets several FieldDescriptor annotations be attached to one field as an array, retained at
 * runtime so that reflection can read them.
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
public @interface FieldDescriptors {
    FieldDescriptor[] value();
}
