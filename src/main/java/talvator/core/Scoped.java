package talvator.core;

/** Marker annotation with an optional note. */
public @interface Scoped {
    String value() default "";
}
