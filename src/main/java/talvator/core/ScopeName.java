package talvator.core;

/** Marker annotation with an optional note. */
public @interface ScopeName {
    String value() default "";
}
