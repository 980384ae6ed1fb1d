/*
 * Marker annotation with no members; it is listed in generated Javadoc and is dropped once the
 * code is compiled.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface DocumentedMarker {
}
