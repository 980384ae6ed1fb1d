// Stand-in for the host's CoT listener interface (com.galdetix.comms.b): receives CoT events from the comms component.
package com.galdetix.comms;

import com.galdetix.coremap.cot.event.CotEvent;

public interface b {
    void a(CotEvent event, String serverUrl);

    void a(CotEvent event, String[] fileUris);

    void a(CotEvent event, String from, String to);
}
