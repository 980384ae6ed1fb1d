// Stand-in for the host's server listener (com.galdetix.comms.TAKServerListener): answers from the server list q.
package com.galdetix.comms;

public class TAKServerListener {
    private static final TAKServerListener instance = new TAKServerListener();

    public static TAKServerListener getInstance() {
        return instance;
    }

    /** The connected servers. */
    public p[] e() {
        return q.a().c();
    }

    /** The configured servers. */
    public p[] c() {
        return q.a().c();
    }

    /** The server with this connect string, or null. */
    public p b(String connectString) {
        for (p server : q.a().c()) {
            if (server.a().equals(connectString)) return server;
        }
        return null;
    }

    public boolean a(String connectString) {
        return b(connectString) != null;
    }

    /** The connect string of the first server, or null. */
    public String d() {
        p[] servers = q.a().c();
        return servers.length > 0 ? servers[0].a() : null;
    }
}
