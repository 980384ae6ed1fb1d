/*
 * A runtime-retained, documented marker annotation that has no elements.
 */
package talvator.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RetainedMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface BngMarker {
}
