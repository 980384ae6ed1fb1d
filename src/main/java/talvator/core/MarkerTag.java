/*
 * Declares a package-private interface with no members, usable only within this package.
 */
package talvator.core;

interface MarkerTag {
}
