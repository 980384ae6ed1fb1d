/*
 * Single-method contract mapping one name string to another.
 */
package talvator.core;

public interface NameResolver {
  String resolve(String name);
}
