/*
 * Runtime-visible annotation with an ignore flag and a name. The name defaults to NONE, a
 * one-character string holding NUL, which readers can compare against to detect that no name was
 * given.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ExportOption {

    public static final String NONE = "\0";
    public boolean ignore() default false;
    public String name() default NONE;
}
