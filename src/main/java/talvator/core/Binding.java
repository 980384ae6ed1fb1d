package talvator.core;

/** Marker annotation with an optional note. */
public @interface Binding {
    String value() default "";
}
