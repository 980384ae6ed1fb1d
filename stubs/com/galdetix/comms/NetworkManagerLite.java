// Stand-in for the host's network helper (com.galdetix.comms.NetworkManagerLite): the IPv4 address of an interface.
package com.galdetix.comms;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class NetworkManagerLite {
    /** The first IPv4 address of the interface, or null. */
    public static String a(NetworkInterface networkInterface) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
            if (address instanceof Inet4Address) return address.getHostAddress();
        }
        return null;
    }
}
