package talvator.core;

/** Marker annotation with an optional note. */
public @interface ScopeMarker {
    String value() default "";
}
