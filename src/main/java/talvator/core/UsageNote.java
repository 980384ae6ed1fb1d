package talvator.core;

/** Marker annotation with an optional note. */
public @interface UsageNote {
    String value() default "";
}
