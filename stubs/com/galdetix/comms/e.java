// Stand-in for the host's CoT dispatcher (com.galdetix.comms.e): sends events to the listed server connections, or keeps them for the device itself.
package com.galdetix.comms;

import android.os.Bundle;

import com.galdetix.commoncommo.CoTSendMethod;
import com.galdetix.coremap.cot.event.CotEvent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class e {
    private final boolean external;
    private final List<CotEvent> dispatched = new ArrayList<>();
    private Bundle lastExtras;

    public e(boolean external) {
        this.external = external;
    }

    public void a(CotEvent event) {
        a(event, null, CoTSendMethod.TAK_SERVER);
    }

    public void a(CotEvent event, CoTSendMethod method) {
        a(event, null, method);
    }

    public void a(CotEvent event, Bundle extras, CoTSendMethod method) {
        dispatched.add(event);
        lastExtras = extras;
        if (!external) return;
        for (p server : q.a().c()) {
            try {
                server.send(event);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
    }

    /** The events dispatched so far. */
    public List<CotEvent> a() {
        return dispatched;
    }

    /** The extras of the last dispatch. */
    public Bundle b() {
        return lastExtras;
    }
}
