package talvator.core;

/** Marker annotation with an optional note. */
public @interface Description {
    String value() default "";
}
