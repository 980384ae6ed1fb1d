// Stand-in for the host's tile-capture task input (atak.core.rp).
package atak.core;

public class rp {
}
