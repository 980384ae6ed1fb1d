/*
 * Annotation that stays in class files but cannot be read through runtime reflection, under both
 * Java and Kotlin retention.
 */
package talvator.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@FeatureMarker
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface PluginMarker3 {
}
