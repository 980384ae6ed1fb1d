package talvator.core;

/** Marker annotation with an optional note. */
public @interface Caveat {
    String value() default "";
}
