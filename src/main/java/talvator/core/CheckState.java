/*
 * Three-valued checked state: checked, unchecked, or indeterminate (neither).
 */
package talvator.core;

public enum CheckState {
    CHECKED,
    UNCHECKED,
    INDETERMINATE,
}
