// Stand-in for the host's dataset metadata entry (atak.core.awh).
package atak.core;

public class awh {
}
