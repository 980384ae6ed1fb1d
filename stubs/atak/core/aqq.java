// Stand-in for the host's marker annotation atak.core.aqq.
package atak.core;

public @interface aqq {
}
