package talvator.core;

/** Marker annotation with an optional note. */
public @interface Metadata {
    String value() default "";
}
