/*
 * Package-private interface with no members, usable only as a type marker.
 */
package talvator.core;

interface Marker2 { 
    
}
