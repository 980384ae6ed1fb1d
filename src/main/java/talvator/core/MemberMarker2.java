/*
 * Marker annotation with no elements for methods, constructors and fields, retained at runtime for
 * reflection and included in generated Javadoc.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD })
public @interface MemberMarker2 {}
