/*
 * Choice between the left and the right side, with no other state.
 */
package talvator.core;

public enum HorizontalSide {
  LEFT,
  RIGHT
}
