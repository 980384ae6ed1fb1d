/*
 * Package-private interface that declares no methods for implementers to provide.
 */
package talvator.core;

interface Marker3 {
}
