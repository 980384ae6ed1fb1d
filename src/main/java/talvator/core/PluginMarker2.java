/*
 * Marker annotation with no members, kept at run time so reflection can detect it.
 */
package talvator.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@RetainedMarker
@Retention(RetentionPolicy.RUNTIME)
public @interface PluginMarker2 {
}
