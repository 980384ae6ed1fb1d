package talvator.core;

/** Marker annotation with an optional note. */
public @interface PluginScope {
    String value() default "";
}
