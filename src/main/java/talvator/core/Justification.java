package talvator.core;

/** Marker annotation with an optional note. */
public @interface Justification {
    String value() default "";
}
