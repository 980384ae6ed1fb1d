/*
 * Type annotation, readable through reflection at run time, that lists subcomponent and included
 * classes; both lists default to empty.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PluginModule {
    Class<?>[] subcomponents() default {};

    Class<?>[] includes() default {};
}
