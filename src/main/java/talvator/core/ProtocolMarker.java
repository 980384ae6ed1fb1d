/*
 * Package-private marker interface that declares no methods.
 */
package talvator.core;

interface ProtocolMarker {
}
