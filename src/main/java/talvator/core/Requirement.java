package talvator.core;

/** Marker annotation with an optional note. */
public @interface Requirement {
    String value() default "";
}
