/*
 * A documented annotation for fields, kept at runtime, that groups several FieldAnnotation values
 * on one field.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({
    ElementType.FIELD
})
public @interface FieldAnnotationList2 {
    FieldAnnotation[] value();
}
