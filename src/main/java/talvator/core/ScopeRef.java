package talvator.core;

/** Marker annotation with an optional note. */
public @interface ScopeRef {
    String value() default "";
}
