package talvator.core;

/** Marker annotation with an optional note. */
public @interface PluginInfo {
    String value() default "";
}
