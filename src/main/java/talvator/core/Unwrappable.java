/*
 * Runtime annotation that may only mark other annotation types and carries one flag.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>Meta-annotation telling whether the annotated value is unwrapped</p>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface Unwrappable {
    /**
     * Leaving the flag out gives true.
     */
    boolean unwrapValue() default true;
}
