/*
 * Runtime-visible annotation for fields whose only element is an array of FieldMarker3
 * annotations, readable through reflection.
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
public @interface FieldAnnotationList {
	public FieldMarker3[] value();
}
