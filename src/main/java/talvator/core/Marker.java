/*
 * Declares an empty package-private interface, so implementing it adds no methods or behaviour.
 */
package talvator.core;

interface Marker {
}
