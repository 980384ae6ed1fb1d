/*
 * Declares a runtime-retained type annotation that carries lists of module and dependency classes,
 * plus two nested marker annotations with no values.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DaggerComponent {
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface ComponentMarker {}

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface SubcomponentMarker {}

    /**
     * Both arrays default to empty, so the annotation can be applied with no arguments.
     */
    Class<?>[] modules() default {};
    Class<?>[] dependencies() default {};
}
