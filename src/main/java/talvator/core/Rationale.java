package talvator.core;

/** Marker annotation with an optional note. */
public @interface Rationale {
    String value() default "";
}
