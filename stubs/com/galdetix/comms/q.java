// Stand-in for the host's server list (com.galdetix.comms.q): the configured server connections.
package com.galdetix.comms;

import java.util.ArrayList;
import java.util.List;

public class q {
    private static final q instance = new q();
    private final List<p> servers = new ArrayList<>();

    public static q a() {
        return instance;
    }

    /** Adds a server connection. */
    public void a(p server) {
        servers.add(server);
    }

    /** Removes every server connection. */
    public void b() {
        servers.clear();
    }

    /** The servers. */
    public p[] c() {
        return servers.toArray(new p[0]);
    }

    /** The servers offered for picking. */
    public p[] e() {
        return c();
    }
}
