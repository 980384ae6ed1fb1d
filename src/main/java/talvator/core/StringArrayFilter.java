/*
 * Single-method test that accepts or rejects a whole string array.
 */
package talvator.core;

public interface StringArrayFilter {

    boolean test(String[] arr);

}
