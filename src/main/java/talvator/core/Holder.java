/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package talvator.core;

public final class Holder {

}
