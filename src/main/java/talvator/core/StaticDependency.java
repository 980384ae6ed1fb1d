package talvator.core;

/** Marker annotation with an optional note. */
public @interface StaticDependency {
    String value() default "";
}
