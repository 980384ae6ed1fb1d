// Stand-in for the host's obfuscated nullability annotation atak.core.NonNull2.
package atak.core;

public @interface NonNull2 {
}
