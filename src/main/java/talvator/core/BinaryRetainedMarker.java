/*
 * Annotation kept in compiled class files but not visible at runtime, with matching Java and
 * Kotlin retention.
 */
package talvator.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@FeatureMarker
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface BinaryRetainedMarker {
}
