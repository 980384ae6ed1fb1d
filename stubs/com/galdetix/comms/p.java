// Stand-in for the host's server connection (com.galdetix.comms.p): a connect string host:port:proto; sends CoT XML through a TCP socket.
package com.galdetix.comms;

import com.galdetix.coremap.cot.event.CotEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class p {
    private final String connectString;

    public p(String connectString) {
        this.connectString = connectString;
    }

    /** The connect string. */
    public String a() {
        return connectString;
    }

    /** The server's HTTP base URL, http://host:port from the connect string (the flag is not used here). */
    public String a(boolean flag) {
        String[] parts = connectString.split(":");
        return "http://" + parts[0] + ":" + parts[1];
    }

    void send(CotEvent event) throws IOException {
        String[] parts = connectString.split(":");
        try (Socket socket = new Socket(parts[0], Integer.parseInt(parts[1]));
             OutputStream out = socket.getOutputStream()) {
            out.write(event.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public String toString() {
        return connectString;
    }
}
