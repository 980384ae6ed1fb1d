package talvator.core;

/** Marker annotation with an optional note. */
public @interface ImplementationNote {
    String value() default "";
}
