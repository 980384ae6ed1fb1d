// Stand-in for the host's dataset subscriber interface (atak.core.awf): receives a provider's records.
package atak.core;

import java.util.List;

public interface awf {
    void a(String uid, awe provider, List<awh> metadata, List<awb> records, a listener, String taskId);

    interface a {
    }
}
