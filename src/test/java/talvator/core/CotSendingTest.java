package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.http.rest.ServerContact;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ar;
import com.galdetix.comms.p;
import com.galdetix.comms.q;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CotSendingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearServers() {
        q.a().b();
    }

    private static ServerSocket localServer() throws IOException {
        ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        server.setSoTimeout(5000);
        q.a().a(new p("127.0.0.1:" + server.getLocalPort() + ":tcp"));
        return server;
    }

    private static String receive(ServerSocket server) throws IOException {
        try (Socket socket = server.accept()) {
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void mapItemGoesThroughTheServerToItsOtherConnectedContacts() throws Exception {
        try (ServerSocket server = localServer()) {
            p tak = q.a().c()[0];
            CotMapComponent.c().a(tak.a(), new ServerContact("peer", ServerContact.a.a));
            CotMapComponent.c().a(tak.a(), new ServerContact(MapView.getDeviceUid(), ServerContact.a.a));
            CotMapComponent.c().a(tak.a(), new ServerContact("offline", ServerContact.a.b));
            ar item = new ar("JECL.L16-7");
            item.setType("self");
            item.setMetaBoolean("nevercot", true);
            item.setPoint(new GeoPoint(52.0, 1.5));
            new MapView(context).getRootGroup().a(item);
            List<CotEvent> sent = new ArrayList<>();
            TakServerCotSender sender = new TakServerCotSender(tak);
            sender.addListener(new CotSender.Listener() {
                @Override
                public void onSent(CotEvent event) {
                    sent.add(event);
                }

                @Override
                public void onError(CotEvent event, Exception ex) {
                    fail(ex.getMessage());
                }
            });

            sender.sendItemByUid("JECL.L16-7");

            String xml = receive(server);
            assertTrue(xml, xml.contains("uid='JECL.L16-7' type='a-f-G'"));
            assertTrue(xml, xml.contains("<point lat='52.0' lon='1.5'"));
            assertArrayEquals(new String[]{"peer"}, CotMapComponent.h().b().getStringArray(sender.uidsKey));
            assertFalse(item.hasMetaValue("nevercot"));
            assertEquals(1, sent.size());
        }
    }

    @Test
    public void emergencyAlertGoesToTheServerAndToReceivers() throws Exception {
        try (ServerSocket server = localServer()) {
            ar marker = new ar("marker-1");
            marker.setType("a-f-G-U-C");
            marker.setMetaString("callsign", "HAWK");
            marker.setPoint(new GeoPoint(51.5, -0.25));
            BroadcastManager broadcasts = new BroadcastManager();
            List<Intent> heard = new ArrayList<>();
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    heard.add(intent);
                }
            };
            broadcasts.registerReceiver(receiver, broadcasts.getIntentFactory().filterForAction("com.galdetix.android.emergency.ALERT_EVENT"));

            CotEvent alert = new EmergencyEventSender(broadcasts).sendAlert(marker, "911 Alert", "marker-1-9-1-1", true, false);

            String xml = receive(server);
            broadcasts.unregisterReceiver(receiver);
            assertTrue(xml, xml.contains("uid='marker-1-9-1-1' type='b-a-o-tbl'"));
            assertTrue(xml, xml.contains("<detail><emergency type='911 Alert'>HAWK</emergency>"
                    + "<link uid='marker-1' type='a-f-G-U-C' relation='p-p'></link><contact callsign='911 Alert'></contact></detail>"));
            assertEquals(1, heard.size());
            assertSame(alert, heard.get(0).getSerializableExtra("cotevent"));
            assertFalse(CotMapComponent.i().a().contains(alert));
        }
    }

    @Test
    public void selectedServerIsRememberedAndResetWhenItGoes() {
        HostContext host = HostContext.create(context);
        p tak = new p("10.0.0.5:8087:tcp");
        q.a().a(tak);
        int[] changes = {0};
        ServerSelection selection = new ServerSelection(host, new DestroyableRegister(), "net", "server") { };
        selection.addListener(() -> changes[0]++);

        selection.setSelectedServer(tak);
        assertSame(tak, new ServerSelection(host, new DestroyableRegister(), "net", "server") { }.getSelectedServer());
        q.a().b();

        assertNull(selection.getSelectedServer());
        assertTrue(selection.hasNoSelection());
        assertEquals(2, changes[0]);
    }

    @Test
    public void mapItemGoesAsBinaryDatagramFromTheChosenInterface() throws Exception {
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             DatagramSocket free = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            receiver.setSoTimeout(5000);
            int sourcePort = free.getLocalPort();
            free.close();
            ar item = new ar("unit-7");
            item.setType("a-h-G");
            item.setPoint(new GeoPoint(48.25, 11.5));

            new CotSocketSender("127.0.0.1", true, receiver.getLocalPort(), "lo", sourcePort, null).sendMapItem(item);

            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            receiver.receive(packet);
            assertEquals(sourcePort, packet.getPort());
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            assertArrayEquals(new byte[]{(byte) 0xBF, 0x01, (byte) 0xBF}, Arrays.copyOf(data, 3));
            CotEvents.CotEvent cot = TakMessages.TakMessage.parseFrom(Arrays.copyOfRange(data, 3, data.length)).getCotEvent();
            assertEquals("unit-7", cot.getUid());
            assertEquals("a-h-G", cot.getType());
            assertEquals(48.25, cot.getLat(), 0);
            assertEquals(11.5, cot.getLon(), 0);
        }
    }

    @Test
    public void datagramGoesFromAnotherPoolPortWhenTheFirstIsTaken() throws Exception {
        new MapView(context);
        try (DatagramSocket receiver = new DatagramSocket(0, InetAddress.getLoopbackAddress());
             DatagramSocket taken = new DatagramSocket(8882, InetAddress.getLoopbackAddress())) {
            receiver.setSoTimeout(5000);
            ar item = new ar("unit-8");
            item.setType("a-h-G");
            item.setPoint(new GeoPoint(48.25, 11.5));

            new CotSocketSender("127.0.0.1", receiver.getLocalPort(), "lo").sendMapItem(item);

            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            receiver.receive(packet);
            assertNotEquals(taken.getLocalPort(), packet.getPort());
        }
    }

    @Test
    public void pickedServerIsQueriedForMissionPackages() {
        q.a().a(new p("10.0.0.5:8089:ssl"));
        List<Intent> heard = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                heard.add(intent);
            }
        };
        AtakBroadcast.a().a(receiver, new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.missionpackage.MISSIONPACKAGE_QUERY"));

        new ServerPicker(MapViewFacade.create(new MapView(context)), HostContext.create(context)).showServerPicker();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        AtakBroadcast.a().a(receiver);
        assertEquals(1, heard.size());
        assertEquals("10.0.0.5:8089:ssl", heard.get(0).getStringExtra("serverConnectString"));
    }
}
