package talvator.core;

/** Marker annotation with an optional note. */
public @interface KnownIssue {
    String value() default "";
}
