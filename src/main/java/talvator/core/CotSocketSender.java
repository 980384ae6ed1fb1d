/*
 * Sends CoT events as UDP datagrams from a socket bound to an address of a named network
 * interface. The local source port comes from a per-interface pool: a map from interface name to
 * allocated ports, shared through a MapViewFacade property. Each send path (sendEvent, sendAsync,
 * sendViaActiveNetwork) first opens the socket if needed through ensureSocket, openSocket,
 * allocateSourcePort and bindSocket. It then queues sendPacket on a thread pool, which encodes,
 * sends and reports to the single listener. onStart closes an open socket and returns its port to
 * the pool, and dispose also clears the listener and stops the executor.
 */
package talvator.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.util.ArrayMap;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.log.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@ExcludeFromCoverage("Static use of ATAK Classes and Networking")
public class CotSocketSender implements CotSender {
    private static final String logTag = "Yt";
    /**
     * Key of the stored map from interface name to allocated ports, so every sender reading this
     * property draws from one pool.
     */
    private static final String sourcePortMapKey = "com.galdetix.android.gbr.facade.cot.SOURCE_SOCKET_MAP";
    /**
     * The pool range is inclusive, so each interface has 11 ports, 8882 to 8892.
     */
    private static final Integer minPort = 8882;
    private static final Integer maxPort = 8892;
    /**
     * Each sendAsync queues one task, so several sends can run at once on the same socket.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    protected final String address;
    protected final int port;
    protected final String interfaceName;
    private final PluginContext context;
    protected final boolean binaryEncoding;
    private CotSender.Listener listener;
    /**
     * Null until the first send opens it; openSocket replaces it through bindSocket.
     */
    DatagramSocket socket;
    /**
     * 0 means no port is held; a value given to the constructor is used as is, without marking it
     * in the pool.
     */
    private int sourcePort = 0;
    /**
     * Interface whose pool list holds sourcePort, or null when sourcePort was not taken from the pool.
     */
    private String sourcePortInterface;

    public CotSocketSender(String address, int port, String interfaceName) {
        this.address = address;
        this.port = port;
        this.interfaceName = interfaceName;
        this.context = null;
        this.binaryEncoding = false;
    }

    public CotSocketSender(String address, int port, String interfaceName, PluginContext context) {
        this.address = address;
        this.binaryEncoding = false;
        this.port = port;
        this.interfaceName = interfaceName;
        this.context = context;
    }
    public CotSocketSender(String address, boolean binaryEncoding, int port, String interfaceName, PluginContext context) {
        this.address = address;
        this.binaryEncoding = binaryEncoding;
        this.port = port;
        this.interfaceName = interfaceName;
        this.context = context;
    }

    /**
     * A non-zero sourcePort makes allocateSourcePort return it directly, and sourcePortInterface
     * stays null because it was not taken from the pool.
     */
    public CotSocketSender(String address, boolean binaryEncoding, int port, String interfaceName, int sourcePort, PluginContext context) {
        this.address = address;
        this.binaryEncoding = binaryEncoding;
        this.port = port;
        this.interfaceName = interfaceName;
        this.sourcePort = sourcePort;
        this.context = context;
    }

    /**
     * The InetSocketAddress constructor tries to resolve the host name; a failed lookup becomes an
     * IOException, which sendPacket reports to the listener.
     */
    private InetSocketAddress resolveAddress(String address, int port) throws IOException {
        InetSocketAddress socketAddress = new InetSocketAddress(address, port);
        if (socketAddress.isUnresolved()) {
            throw new IOException(String.format("Socket address %s:%d is unresolved", address, port));
        }
        return socketAddress;
    }

    /**
     * Takes the lowest port not yet in the interface's list and marks it. For example, with [8882,
     * 8883] stored for an interface, the result is 8884 and the list becomes [8882, 8883, 8884].
     */
    private int allocateSourcePort(String interfaceName) throws IOException {
        // Check if we've already allocated a source port value
        if(this.sourcePort != 0) {
            return sourcePort;
        }

        MapViewFacade api = MapViewFacade.create(MapView.getMapView());
        Object obj = api.lookupProperty(sourcePortMapKey);

        // Check whether a source port map has been stored yet
        if(!(obj instanceof Map)) {
            // No pool map is stored yet, so createPortList stores this new one.
            Map<String, List<Integer>> portMap = new ArrayMap<>();

            return createPortList(portMap, interfaceName);
        } else {
            // Attempt to retrieve existing list of allocated ports
            Map<String, List<Integer>> portMap = (Map<String, List<Integer>>) obj;
            List<Integer> ports = portMap.get(interfaceName);

            if(ports == null) {
                return createPortList(portMap, interfaceName);
            } else {
                // Allocate the first available port number in range
                for (int i = minPort; i <= maxPort; i++) {
                    // The loop value is autoboxed, so contains compares by value.
                    if (!ports.contains(i)) {
                        sourcePort = i;
                        sourcePortInterface = interfaceName;

                        // Mark port as allocated
                        ports.add(i);

                        return sourcePort;
                    }
                }
            }
        }

        // Reached only when all 11 ports in the range are already in the interface's list.
        throw new IOException("No available ports remaining the the source port pool for " + interfaceName + " interface");
    }

    /**
     * Starts the interface's list with minPort already taken and writes the map back as the shared
     * property, which is needed when the map is new.
     */
    private int createPortList(Map<String, List<Integer>> portMap, String interfaceName) {
        List<Integer> portList = new ArrayList<>();
        portList.add(minPort);
        portMap.put(interfaceName, portList);

        MapViewFacade api = MapViewFacade.create(MapView.getMapView());

        api.setProperty(sourcePortMapKey, portMap);
        sourcePort = minPort;
        sourcePortInterface = interfaceName;

        return sourcePort;
    }

    /**
     * Runs on an executor thread, so the listener is called from that thread.
     */
    private void sendPacket(CotEvent event, String address, int port) {

        try {
            byte[] data;

            if(binaryEncoding) {
                data = CotEncoder.encode(event);
            } else {
                // Text form uses the platform default charset.
                data = event.toString().getBytes();
            }

            DatagramPacket packet = new DatagramPacket(data, data.length, resolveAddress(address, port));
            this.socket.send(packet);
            // If another openSocket has closed or replaced the socket meanwhile, the send may fail
            // and be reported through notifyError instead.
            notifySent(event);
        } catch (IOException | PluginException e) {
            Log.e(logTag, "Failed to send Aggregated Data: " + e.getMessage());
            notifyError(event, new Exception("Failed to send Aggregated Data: " + e.getMessage(), e));
        }
    }

    private void notifyError(CotEvent event, Exception error) {
        // The field is read once so that a concurrent dispose() clearing it cannot null it between
        // the check and the call.
        CotSender.Listener listener = this.listener;
        if (listener != null) {
            listener.onError(event, error);
        }
    }

    private void notifySent(CotEvent event) {
        CotSender.Listener listener = this.listener;
        if (listener != null) {
            listener.onSent(event);
        }
    }

    private void ensureSocket(String interfaceName) {
        if (this.socket == null || this.socket.isClosed()) {
            // maxPort - minPort is 10 retries, so at most 11 attempts, one per pool port.
            openSocket(interfaceName, maxPort - minPort);
            Log.d("TESTING", "Created socket using source port " + sourcePort);
        }
    }

    private void openSocket(String interfaceName, int remainingTries) {
        // This exception is not caught here or by the send methods, so a blank name reaches the
        // caller of sendEvent.
        if (interfaceName == null || interfaceName.isEmpty()) {
            throw new IllegalArgumentException("Network Interface name cannot be blank");
        }
        int failedPort = 0;
        try {
            // Closes any earlier socket and returns its port first, so a reopen does not keep two
            // ports marked.
            onStart();

            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            if (networkInterface == null) {
                throw new IOException("No Network Interface matching " + interfaceName + " exists.");
            } else {
                Enumeration<InetAddress> enumeration = networkInterface.getInetAddresses();
                if (!enumeration.hasMoreElements()) {
                    throw new IOException("Network Interface " + interfaceName + " has no addresses.");
                }
                // Prefer the first IPv4 address, else use the last address
                InetAddress address;
                // Stops at the first IPv4 address, or at the last address when there is none.
                for (address = enumeration.nextElement(); !(address instanceof Inet4Address) && enumeration.hasMoreElements(); address = enumeration.nextElement());

                // A full pool throws IOException here, which takes the same retry path as a bind
                // failure.
                InetSocketAddress bindAddress = new InetSocketAddress(address, allocateSourcePort(interfaceName));
                try {
                    bindSocket(bindAddress);
                } catch (IOException e) {
                    // The port stays marked in the pool while the next tries run, so that they
                    // take other ones; it is released after them.
                    if (sourcePortInterface != null) {
                        failedPort = sourcePort;
                        sourcePort = 0;
                        sourcePortInterface = null;
                    }
                    throw e;
                }
            }
        } catch (IOException e) {
            // Retries recursively; the failed port is released only after the deeper attempts
            // return, so none of them can take it again.
            Log.e(logTag, "Failed to initialise socket for sending cot data (attempts remaining = " + remainingTries + ").", e);
            if(remainingTries > 0) {
                openSocket(interfaceName, remainingTries - 1);
            }
            if (failedPort != 0) {
                releasePort(interfaceName, failedPort);
            }
        }
    }

    void createSocket() throws IOException {
        this.socket = new DatagramSocket();
    }

    /**
     * Throws when the port is already bound, for example by another process, which starts the
     * retry in openSocket.
     */
    void bindSocket(InetSocketAddress address) throws IOException {
        this.socket = new DatagramSocket(address);
    }

    @Override
    public void onStart() {
        if (this.socket != null && !this.socket.isClosed()) {
            this.socket.close();

            // When no pool list is found, sourcePort is kept, so the next allocation reuses the
            // same value.
            if (releasePort(sourcePortInterface, sourcePort)) {
                sourcePort = 0;
                sourcePortInterface = null;
            }
        }
    }

    /**
     * Returns the port to the pool list of the interface; false when no such list is stored.
     */
    private boolean releasePort(String interfaceName, int port) {
        // Reads the same shared property as allocateSourcePort.
        MapViewFacade api = MapViewFacade.create(MapView.getMapView());
        Object obj = api.lookupProperty(sourcePortMapKey);

        // Check whether a source port map has been stored
        if(obj instanceof Map) {
            // Attempt to retrieve existing list of allocated ports
            Map<String, List<Integer>> portMap = (Map<String, List<Integer>>) obj;
            List<Integer> ports = portMap.get(interfaceName);

            // The Object cast selects remove(Object), which removes the port value rather than the
            // element at that index.
            if (ports != null) {
                // Release the allocated port
                ports.remove((Object)port);
                return true;
            }
        }
        return false;
    }

    @Override
    public void dispose() {
        // Detaches the listener, closes the socket and returns its port to the pool.
        this.listener = null;
        // Tasks already queued still run after shutdown; with the socket closed their sends fail,
        // and with no listener the failure is only logged.
        onStart();
        executor.shutdown();
    }

    /**
     * When no socket can be opened, the error is reported at once on the caller's thread;
     * otherwise the result comes later from the executor.
     */
    public void sendAsync(CotEvent event, String address, int port, String interfaceName) {
        if (this.socket == null || this.socket.isClosed()) {
            ensureSocket(interfaceName);
        }

        // Only a null socket is caught here; a socket left closed by a failed reopen still goes to
        // sendPacket, whose send fails and is reported there.
        if (this.socket == null) {
            Log.e(logTag, "Unable to send CoT, socket invalid.");
            notifyError(event, new Exception("Unable to send CoT, socket invalid."));
        } else {
            executor.execute(() -> sendPacket(event, address, port));
        }
    }

    /**
     * Uses the interface of the system's active network instead of the configured one; each
     * missing piece along the way is reported to the listener rather than thrown.
     */
    public void sendViaActiveNetwork(CotEvent event, String address, int port) {
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork != null) {
                // Attempt to get the network information.
                LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);
                if (linkProperties != null) {
                    sendAsync(event, address, port, linkProperties.getInterfaceName());
                } else {
                    Log.e(logTag, "Unable to send CoT, network information unavailable.");
                    notifyError(event, new Exception("Unable to send CoT, network information unavailable."));
                }
            } else {
                Log.e(logTag, "Unable to send CoT, network unavailable.");
                notifyError(event, new Exception("Unable to send CoT, network unavailable."));

            }
        } else {
            Log.e(logTag, "Unable to send CoT, context is null.");
            notifyError(event, new Exception("Unable to send CoT, context is null."));
        }
    }

    @Override
    public void addListener(CotSender.Listener listener) {
        // Only one listener is held; a new one replaces the old.
        this.listener = listener;
    }

    @Override
    public void sendEvent(CotEvent event) {
        // Sends to the configured address and port through the configured interface.
        sendAsync(event, this.address, this.port, this.interfaceName);
    }
}
