package com.galdetix.android.gbr.facade.networks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.os.Looper;

import com.galdetix.android.ipc.AtakBroadcast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import talvator.core.BroadcastManager;
import talvator.core.DestroyableRegister;
import talvator.core.HostContext;
import talvator.core.IpAssignmentMode;
import talvator.core.AtakLogger;
import talvator.core.Logger2;
import talvator.core.NetworkChecker;
import talvator.core.NetworkInterface2;
import talvator.core.PluginContext;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {
    private static final String LIST = "com.partech.networkmonitor.NETWORK_LIST";

    @Test
    public void networkListAnswerReachesTheListenerUntilDisposed() {
        BroadcastManager broadcasts = new BroadcastManager();
        Intent answer = new Intent(LIST).putExtra("networks", new String[]{
                "00:11:22:33:44:55, wifi, 1, dhcp, lo, -1, -1, usb, 0, null, false", "too,short"});
        // The network monitor app answers a LIST_NETWORK request with its list.
        BroadcastReceiver monitorApp = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.sendSystemBroadcast(answer);
            }
        };
        broadcasts.registerSystemReceiver(monitorApp, new AtakBroadcast.DocumentedIntentFilter("com.partech.networkmonitor.LIST_NETWORK"));
        Logger2 logger = new AtakLogger();
        DestroyableRegister register = new DestroyableRegister();
        NetworkMonitor monitor = new NetworkMonitor(broadcasts, broadcasts, new NetworkListReceiver(logger), register,
                new NetworkMonitor.BroadcastHelper());
        List<List<NetworkInterface2>> heard = new ArrayList<>();
        monitor.addListener((NetworkMonitor.NetworkListListener) heard::add);

        monitor.start();
        assertEquals(0, heard.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, heard.size());
        assertEquals(1, heard.get(0).size());
        NetworkInterface2 wifi = heard.get(0).get(0);
        assertEquals("wifi", wifi.getLabel());
        assertEquals(IpAssignmentMode.DHCP, wifi.getAddressType());
        assertEquals("127.0.0.1", wifi.getAddress());
        register.destroyAll();
        broadcasts.sendSystemBroadcast(answer);
        assertEquals(1, heard.size());
        broadcasts.unregisterSystemReceiver(monitorApp);
    }

    @Test
    public void defaultEntryGivesTheGatewayOfTheDefaultRoute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        LinkProperties properties = new LinkProperties();
        properties.setInterfaceName("lo");
        properties.addRoute(new RouteInfo(InetAddress.getByName("192.168.1.1")));
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), properties);
        BroadcastManager broadcasts = new BroadcastManager();
        NetworkMonitor monitor = new NetworkMonitor(broadcasts, broadcasts,
                new NetworkListReceiver(new AtakLogger(), PluginContext.of(context), true), new DestroyableRegister(),
                new NetworkMonitor.BroadcastHelper());
        List<List<NetworkInterface2>> heard = new ArrayList<>();
        monitor.addListener((NetworkMonitor.NetworkListListener) heard::add);

        NetworkInterface2 entry = heard.get(0).get(0);
        assertEquals("default", entry.getLabel());
        assertEquals("127.0.0.1", entry.getAddress());
        assertEquals("192.168.1.1", entry.getGateway());
    }

    @Test
    public void internetCheckFollowsTheActiveNetworksCapability() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        NetworkChecker checker = new NetworkChecker(HostContext.create(context));
        assertFalse(checker.isInternetAvailable());

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        assertTrue(checker.isInternetAvailable());
    }
}
