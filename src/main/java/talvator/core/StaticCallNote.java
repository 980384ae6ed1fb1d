package talvator.core;

/** Marker annotation with an optional note. */
public @interface StaticCallNote {
    String value() default "";
}
