package talvator.core;

/** Marker annotation with an optional note. */
public @interface Untestable {
    String value() default "";
}
