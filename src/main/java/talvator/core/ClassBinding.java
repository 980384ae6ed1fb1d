/*
 * Runtime retention keeps the Class value readable by reflection. The annotation can mark methods,
 * fields and types, and Unwrappable is applied to the annotation itself.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binding key annotation whose value is a class.
 */
@Unwrappable
@Documented
@Retention(
        RetentionPolicy.RUNTIME
)
@Target({
        ElementType.METHOD,
        ElementType.FIELD,
        ElementType.TYPE
})
public @interface ClassBinding {
    Class<?> value();
}
