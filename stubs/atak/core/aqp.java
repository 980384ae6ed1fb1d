// Stand-in for the host's marker annotation atak.core.aqp.
package atak.core;

public @interface aqp {
}
