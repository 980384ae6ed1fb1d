/*
 * Package-private marker interface that declares no methods at all.
 */
package talvator.core;

interface Marker4 {
}
