package talvator.core;

/** Marker annotation with an optional note. */
public @interface ExcludeFromCoverage {
    String value() default "";
}
