package talvator.core;

/** Marks an injected constructor. */
public @interface Oi {
}
