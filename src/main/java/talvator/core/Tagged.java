/*
 * Declares an empty package-private interface with no members to implement.
 */
package talvator.core;

interface Tagged {
}
