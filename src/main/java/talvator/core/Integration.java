package talvator.core;

/** Marker annotation with an optional note. */
public @interface Integration {
    String value() default "";
}
