package talvator.core;

/** Marker annotation with an optional note. */
public @interface StaticCall {
    String value() default "";
}
