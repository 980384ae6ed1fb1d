/*
 * Converts network-list broadcasts into a pair: a NetworkInterfaceFound event of labels and names,
 * and a list of NetworkInterface2 entries. onReceive hands each string array to parseNetworks,
 * which splits every comma-separated entry and lets parseNetwork pick a DHCP, unconfigured or
 * static layout. dispatchNetworks stores the pair in currentNetworks and then notifies the
 * listener. When defaultInterface is set, a default-network callback runs refreshNetworks. It
 * rebuilds a synthetic "default" entry from the active network and moves it to the front of the
 * stored lists. currentNetworks is the shared state, and dispatchNetworks and refreshNetworks
 * synchronize on the receiver.
 */
package com.galdetix.android.gbr.facade.networks;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import talvator.core.Logger2;
import talvator.core.NetworkInterface2;
import talvator.core.IpAssignmentMode;
import talvator.core.PluginContext;

import com.galdetix.android.gbr.facade.networks.NetworkMonitor.EventListener;
import com.galdetix.android.gbr.facade.networks.NetworkMonitor.Listener;
import com.galdetix.android.gbr.facade.networks.NetworkMonitor.NetworkEvent;
import com.galdetix.android.gbr.facade.networks.NetworkMonitor.NetworkInterfaceFound;
import com.galdetix.android.gbr.facade.networks.NetworkMonitor.NetworkListListener;
import com.galdetix.comms.NetworkManagerLite;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;

/**
 * Turns network list broadcasts into NetworkInterface2 lists and passes them to the listener. With
 * defaultInterface set, it also keeps a "default" entry for the active network and rebuilds it
 * whenever the default network's capabilities change or it is lost.
 */
public class NetworkListReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkListReceiver";
    public static final String DEFAULT_NAME = "default";
    /**
     * Priority string given to the synthetic default entry built in getDefaultNetwork.
     */
    public static final String DEFAULT_PRIORITY = "3";
    public static final String WLAN_PREFIX = "wlan";
    public static final String RMNET_PREFIX = "rmnet";
    public static final String TUN_PREFIX = "tun";

    /**
     * Extra key whose String[] value onReceive reads; each element is one comma-separated network
     * entry.
     */
    @VisibleForTesting
    static final String NETWORKS_EXTRA = "networks";

    /**
     * getDefaultNetwork passes this value when there is no active network. parseNetworks keeps
     * entries whose name equals it in the interface list but leaves them out of labels and names.
     */
    public static final String MISSING_STATE = "missing";
    public static final String DHCP_MODE = "dhcp";
    public static final String NONE_MODE = "none";
    public static final String IGNORED_MODE = "ignored";
    public static final String UNCONFIGURED_MODE = "unconfigured";
    /**
     * Entry layouts are chosen by comma-separated field count: more than 3 are needed, 10 means
     * unconfigured, 11 means dhcp/none/ignored, and 13 is parsed as static.
     */
    public static final int MIN_FIELD_COUNT = 3;
    public static final int UNCONFIGURED_FIELD_COUNT = 10;
    public static final int STATIC_FIELD_COUNT = 13;
    public static final int DHCP_FIELD_COUNT = 11;
    public static final int IPV4_OCTET_COUNT = 4;
    public static final int BITS_PER_OCTET = 8;
    public static final String MAX_OCTET = "255";
    public static final String MIN_OCTET = "0";

    /**
     * Both managers are set only when defaultInterface is true. getDefaultNetwork and
     * getGatewayAddress use them without a null check, so they depend on that.
     */
    private ConnectivityManager connectivityManager;
    private WifiManager wifiManager;

    private final Logger2 logger;
    private final boolean defaultInterface;

    /**
     * Last dispatched pair, null until the first dispatch. mergeWithDefault edits its lists in
     * place.
     */
    private Pair<NetworkEvent, List<NetworkInterface2>> currentNetworks;
    /**
     * Both a capability change and a loss of the default network rebuild the default entry through
     * refreshNetworks.
     */
    private final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    refreshNetworks();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    refreshNetworks();
                }
            };

    /**
     * Builds a receiver with no default entry, so no system services are obtained and no callback
     * is registered.
     */
    public NetworkListReceiver(@NonNull Logger2 logger) {
        this(logger, null, false);
    }

    public NetworkListReceiver(@NonNull Logger2 logger,
                               @Nullable PluginContext pluginContext,
                               boolean defaultInterface) {
        this.logger = logger;
        this.defaultInterface = defaultInterface;

        logger.logDebug(TAG, "Instantiated new " + TAG + ", Generating a default interface: " + defaultInterface);

        // The listener is still null here, so the first refreshNetworks only stores a one-entry
        // default list. Registering the callback after it means later broadcasts and callbacks
        // both start from a non-null currentNetworks.
        if (defaultInterface) {
            connectivityManager = (ConnectivityManager) pluginContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            wifiManager = (WifiManager) pluginContext.getSystemService(Context.WIFI_SERVICE);

            refreshNetworks();

            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        }
    }

    /**
     * An EventListener receives the NetworkEvent. Any other listener is cast to
     * NetworkListListener in dispatchNetworks and receives the interface list.
     */
    @VisibleForTesting
    Listener listener;

    /**
     * Returns the IPv4 gateway of the active network's default route, or an empty string if
     * there is none.
     */
    private String getGatewayAddress(NetworkInterface ni) {
        // The route lookup always reads the active network. ni is used only in the log message
        // below.
        Network network = connectivityManager.getActiveNetwork();
        LinkProperties linkProperties = network != null ? connectivityManager.getLinkProperties(network) : null;
        if (linkProperties != null) {
            for (RouteInfo route : linkProperties.getRoutes()) {
                InetAddress gateway = route.getGateway();
                // Skips IPv6 gateways and the any-local address, so only an IPv4 next hop on the
                // default route is returned.
                if (route.isDefaultRoute() && gateway instanceof Inet4Address && !gateway.isAnyLocalAddress()) {
                    return gateway.getHostAddress();
                }
            }
        }

        logger.logInfo(TAG, "Could not get gateway for network " + ni.getDisplayName());

        return "";
    }

    /**
     * Scans every system interface for one whose display name matches and returns its first IPv4
     * address. Returns an empty string if nothing matches, the match has no IPv4 address, or
     * enumeration throws.
     */
    private String getInterfaceIp(String interfaceName) {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();

            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface networkInterface = networkInterfaces.nextElement();

                if (Objects.equals(networkInterface.getDisplayName(), interfaceName)) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }

            logger.logInfo(TAG, "Could not find an IP for interface '" + interfaceName + "'");
        } catch (SocketException ex) {
            logger.logWarningThrowable(TAG, "Encountered error while attempting to get IP for interface '" + interfaceName + "'", ex);
        }

        return "";
    }

    /**
     * Walks ni's addresses with counter i and reads the InterfaceAddress at the same index,
     * converting its prefix length with prefixToNetmask. A wlan interface returns only when that
     * address text contains the value of NetworkManagerLite.a. An rmnet interface returns on its
     * first IPv4 match. Anything else yields an empty string.
     */
    private String getSubnetMask(NetworkInterface ni) {
        try {
            Enumeration<InetAddress> ipAddr = ni.getInetAddresses();
            int i = 0;
            while (ipAddr.hasMoreElements()) {
                InetAddress inetAddress = ipAddr.nextElement();

                // A host address with a dot and no colon is treated as IPv4 text.
                if (!inetAddress.isLoopbackAddress() && inetAddress.getHostAddress() != null && inetAddress.getHostAddress().contains(".") && !inetAddress.getHostAddress().contains(":")) {
                    NetworkInterface networkInterface = NetworkInterface.getByInetAddress(inetAddress);
                    InterfaceAddress interfaceAddress = networkInterface.getInterfaceAddresses().get(i);
                    if (networkInterface.getDisplayName().contains(WLAN_PREFIX)) {
                        String addr = NetworkManagerLite.a(ni);
                        if (interfaceAddress.toString().contains(addr))
                            return prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
                    } else if (networkInterface.getDisplayName().contains(RMNET_PREFIX)) {
                        return prefixToNetmask(interfaceAddress.getNetworkPrefixLength());
                    }
                }
                // i advances for every address, including skipped ones, so it tracks the
                // enumeration position.
                i++;
            }

        } catch (SocketException ex) {
            logger.logWarningThrowable(TAG, "Could not get subnet mask for interface " + ni.getDisplayName(), ex);
        }
        return "";
    }

    @NonNull
    private NetworkInterface2 parseDhcpNetwork(String[] parameters) {
        return new NetworkInterface2(
                parameters[0], parameters[1], parameters[2],
                IpAssignmentMode.fromString(parameters[3]), getInterfaceIp(parameters[4]),
                "", "", parameters[4], parameters[5], parameters[6], parameters[7],
                parameters[8], parameters[9], parameters[10].equals("true"),
                false);
    }

    @NonNull
    private NetworkInterface2 parseStaticNetwork(String[] parameters) {
        return new NetworkInterface2(
                parameters[0], parameters[1], parameters[2],
                IpAssignmentMode.STATIC, parameters[3], parameters[4], parameters[5],
                parameters[6], parameters[7], parameters[8], parameters[9],
                parameters[10], parameters[11], parameters[12].equals("true"), false);
    }

    @NonNull
    private NetworkInterface2 parseUnconfiguredNetwork(String[] parameters) {
        return new NetworkInterface2(
                parameters[0], parameters[1], parameters[2],
                IpAssignmentMode.fromString(parameters[3]), getInterfaceIp(parameters[4]),
                "",  "", parameters[4], parameters[5], parameters[6],
                parameters[7], parameters[8], parameters[9],
                null, false);
    }

    /**
     * Storing before notifying lets republishNetworks and mergeWithDefault use the pair even when
     * no listener is set yet.
     */
    private synchronized void dispatchNetworks(Pair<NetworkEvent, List<NetworkInterface2>> networkInfo) {
        this.currentNetworks = networkInfo;
        if (this.listener != null) {
            if (this.listener instanceof EventListener) {
                ((EventListener) this.listener).onNetworkEvent(networkInfo.getFirst());
            } else {
                ((NetworkListListener) this.listener).onNetworkListChanged(networkInfo.getSecond());
            }
        }
    }

    private String prefixToNetmask(short prefix) {
        StringBuilder netmask = new StringBuilder();

        int fullOctets = prefix / BITS_PER_OCTET;

        for (int i = 0; i < IPV4_OCTET_COUNT; i++) {
            if (i < fullOctets) {
                netmask.append(MAX_OCTET);
            } else if (i == fullOctets && prefix % BITS_PER_OCTET != 0) {
                // Shifting 0xFF left by the missing bits and masking to 8 bits keeps only the high
                // prefix bits of this octet.
                netmask.append((0xFF << (BITS_PER_OCTET - prefix % BITS_PER_OCTET)) & 0xFF);
            } else {
                netmask.append(MIN_OCTET);
            }

            // A dot is written after every octet except the fourth.
            if (i != IPV4_OCTET_COUNT - 1) {
                netmask.append(".");
            }
        }

        return netmask.toString();
    }

    private Pair<NetworkEvent, List<NetworkInterface2>> parseNetworks(String[] networks) {
        final ArrayList<NetworkInterface2> networkInterfaces = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        final ArrayList<String> names = new ArrayList<>();

        for (String networkInstance : networks) {
            // Removes at most one leading space per field, so "eth0, wlan0" yields "eth0" and
            // "wlan0".
            String[] parameters = networkInstance.split(",");
            for (int i = 0; i < parameters.length; i++) {
                if (parameters[i].startsWith(" ")) {
                    parameters[i] = parameters[i].substring(1);
                }
            }
            // Entries whose layout parseNetwork does not recognise come back null and are dropped
            // without logging.
            NetworkInterface2 networkInterface = parseNetwork(parameters);

            if (networkInterface != null) {
                if (!networkInterface.getName().equals(MISSING_STATE)) {
                    labels.add(networkInterface.getLabel());
                    names.add(networkInterface.getName());
                }

                networkInterfaces.add(networkInterface);
            }
        }

        // The default entry is appended last here; a later refreshNetworks moves it to index 0.
        if (defaultInterface) {
            NetworkInterface2 networkInterface = getDefaultNetwork();

            labels.add(DEFAULT_NAME);
            names.add(networkInterface.getName());
            networkInterfaces.add(networkInterface);
        }

        return new Pair<>(
                new NetworkInterfaceFound(labels, names),
                networkInterfaces
        );
    }

    /**
     * The field count decides the layout. Example: mode "dhcp" with 11 fields goes to
     * parseDhcpNetwork. Mode "dhcp" with 13 fields falls through to parseStaticNetwork, because
     * that branch checks only the count. Any other count returns null.
     */
    private NetworkInterface2 parseNetwork(String[] parameters) {
        if (parameters.length > MIN_FIELD_COUNT) {
            if ((parameters[3].equals(DHCP_MODE) || parameters[3].equals(NONE_MODE) || parameters[3].equals(
                    IGNORED_MODE)) && parameters.length == DHCP_FIELD_COUNT) {
                // get network interface for a DHCP configured network
                return parseDhcpNetwork(parameters);
            } else if (parameters[3].equals(UNCONFIGURED_MODE) && parameters.length == UNCONFIGURED_FIELD_COUNT) {
                // get network interface for an unconfigured network
                return parseUnconfiguredNetwork(parameters);
            } else if (parameters.length == STATIC_FIELD_COUNT) {
                // get network interface for a statically configured network
                return parseStaticNetwork(parameters);
            }
        }

        return null;
    }

    /**
     * Requires currentNetworks to be non-null with a NetworkInterfaceFound event. It removes any
     * entry labelled "default" and inserts a fresh one at index 0, both in the interface list and
     * in the label and name lists. The new pair wraps those same edited lists.
     */
    private Pair<NetworkEvent, List<NetworkInterface2>> mergeWithDefault() {
        List<NetworkInterface2> networkAdapters = this.currentNetworks.getSecond();
        NetworkInterfaceFound networkInterfaces = (NetworkInterfaceFound) this.currentNetworks.getFirst();
        List<String> labels = networkInterfaces.getInterfaceLabels();
        List<String> names = networkInterfaces.getInterfaceNames();

        NetworkInterface2 networkInterface = getDefaultNetwork();

        boolean hasDefault = false;
        for (int i = 0; i < networkAdapters.size(); i++) {
            // Only the first adapter labelled "default" is replaced; the loop stops there.
            if (networkAdapters.get(i).getLabel().equals(DEFAULT_NAME)) {
                networkAdapters.remove(i);
                networkAdapters.add(0, networkInterface);
                hasDefault = true;
                break;
            }
        }

        if (!hasDefault)
            networkAdapters.add(0, networkInterface);

        boolean foundLabels = false;

        // Labels are searched separately because entries with the missing name are absent from
        // labels and names, so their positions can differ from the adapter list.
        for (int i = 0; i < labels.size(); i++) {
            if (labels.get(i).equals(DEFAULT_NAME)) {
                labels.remove(i);
                names.remove(i);

                labels.add(0, DEFAULT_NAME);
                names.add(0, networkInterface.getName());

                foundLabels = true;
                break;
            }
        }
        if (!foundLabels) {
            labels.add(0, DEFAULT_NAME);
            names.add(0, networkInterface.getName());
        }

        return new Pair<>(
                new NetworkInterfaceFound(labels, names),
                networkAdapters
        );
    }

    /**
     * The entry fetched first is used only when nothing is stored yet. mergeWithDefault fetches
     * its own.
     */
    private synchronized void refreshNetworks() {
        NetworkInterface2 networkInterface = getDefaultNetwork();
        if (currentNetworks != null) {
            dispatchNetworks(mergeWithDefault());
        } else {
            ArrayList<NetworkInterface2> networkAdapters = new ArrayList<>();
            networkAdapters.add(networkInterface);
            // Wrapping singletonList in ArrayList keeps these lists mutable, which
            // mergeWithDefault needs when it removes and inserts at index 0.
            dispatchNetworks(new Pair<>(
                    new NetworkInterfaceFound(
                            new ArrayList<>(Collections.singletonList(DEFAULT_NAME)),
                            new ArrayList<>(Collections.singletonList(networkInterface.getName()))
                    ),
                    networkAdapters
            ));
        }
    }

    @SuppressLint("HardwareIds")
    @VisibleForTesting
    protected NetworkInterface2 getDefaultNetwork() {
        try {
            Network network = connectivityManager.getActiveNetwork();

            NetworkInterface networkInterface = null;
            String networkType = "";
            String macAddress = "";

            if (network != null) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                networkType = linkProperties.getInterfaceName();
                networkInterface = NetworkInterface.getByName(networkType);
                // The MAC always comes from Wi-Fi connection info, whatever the active interface
                // type.
                macAddress = wifiManager.getConnectionInfo().getMacAddress();
            }

            if (networkInterface != null) {
                logger.logDebug(TAG, "Default network is type: " + networkType + " with IP: " + NetworkManagerLite.a(networkInterface));

                return new NetworkInterface2(
                        macAddress, DEFAULT_NAME, DEFAULT_PRIORITY, IpAssignmentMode.NONE,
                        NetworkManagerLite.a(networkInterface), getSubnetMask(networkInterface),
                        getGatewayAddress(networkInterface), networkType, "-1", "-1", "",
                        "", "null", Boolean.FALSE, true
                );
            }
        } catch (SocketException ex) {
            logger.logWarningThrowable(TAG, "I/O Error while obtaining active network", ex);
        }

        logger.logDebug(TAG, "No active network available, default network is missing.");

        // if we have made it this far we do not have any active network
        return new NetworkInterface2("", DEFAULT_NAME, "", IpAssignmentMode.NONE,
                "", "", "", MISSING_STATE,
                "-1", "-1", "", "", "null", Boolean.FALSE, true);
    }

    public boolean isDefaultInterface() {
        return defaultInterface;
    }

    public boolean hasNetworks() {
        // Expects at least one prior dispatch. Returns true when either labels or the interface
        // list is non-empty, so a list holding only a missing entry still counts.
        return !((NetworkInterfaceFound) currentNetworks.getFirst()).getInterfaceLabels().isEmpty() || !currentNetworks.getSecond().isEmpty();
    }

    protected void republishNetworks() {
        // Resends the stored pair, for example to a listener set after the last dispatch.
        dispatchNetworks(currentNetworks);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        logger.logDebug(TAG, "Received intent: " + intent.getAction());

        // Both actions carry the same extra and are handled the same way; other actions are only
        // logged.
        if ("com.partech.networkmonitor.NETWORK_LIST".equals(intent.getAction()) || "com.partech.networkmonitor.STATUS_CHANGED".equals(intent.getAction())) {
            String[] networks = intent.getStringArrayExtra(NETWORKS_EXTRA);

            logger.logDebug(TAG, "networks length=" + (networks != null ? networks.length : "null"));

            // A missing extra leaves the previously stored networks unchanged.
            if (networks != null) {
                dispatchNetworks(parseNetworks(networks));
            }
        }
    }

    /**
     * Setting a listener does not replay the stored networks; republishNetworks does that.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
