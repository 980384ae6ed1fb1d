// Stand-in for the host's widget motion event (atak.core.ant).
package atak.core;

public class ant {
}
