package talvator.core;

/** Marker annotation with an optional note. */
public @interface ScopeOwner {
    String value() default "";
}
