/*
 * A package-private interface that declares no methods.
 */
package talvator.core;

interface Marker {
}
