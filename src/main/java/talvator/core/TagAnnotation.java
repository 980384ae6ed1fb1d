/*
 * An annotation with no members and no retention or target set.
 */
package talvator.core;

public @interface TagAnnotation {
}
