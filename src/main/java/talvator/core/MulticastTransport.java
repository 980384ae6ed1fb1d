/*
 * Sends through a MulticastSocket: createSocket is the only override, and both constructors
 * forward every argument unchanged to CotSocketSender. The no-argument MulticastSocket binds to an
 * ephemeral local port.
 */
package talvator.core;

import java.io.IOException;
import java.net.MulticastSocket;

public class MulticastTransport extends CotSocketSender {

    public MulticastTransport(String host, boolean binaryEncoding, int port, String interfaceName, PluginContext context) {
        super(host, binaryEncoding, port, interfaceName, context);
    }

    public MulticastTransport(String host, boolean binaryEncoding, int port, String interfaceName, int fromPort, PluginContext context) {
        super(host, binaryEncoding, port, interfaceName, fromPort, context);
    }

    @Override
    void createSocket() throws IOException {
        socket = new MulticastSocket();
    }
}
