/*
 * Runtime-visible annotation for types that lists module classes, empty by default, and nests two
 * value-less marker annotations that are also kept at runtime.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface ComponentDeclaration {
    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface SubcomponentMarker {
    }

    @Target({ElementType.TYPE})
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface ComponentScopeMarker {
    }

    // The default is an empty array, never null.
    public abstract Class<?>[] modules() default {};
}
