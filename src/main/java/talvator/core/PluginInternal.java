/*
 * Member-less annotation kept at runtime, itself marked with FeatureMarker.
 */
package talvator.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@FeatureMarker
@Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Retention
public @interface PluginInternal {}
