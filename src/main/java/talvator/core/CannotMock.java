package talvator.core;

/** Marker annotation with an optional note. */
public @interface CannotMock {
    String value() default "";
}
