package talvator.core;

/** Marker annotation with an optional note. */
public @interface MemberBinding {
    String value() default "";
}
