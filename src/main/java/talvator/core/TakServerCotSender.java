/*
 * Sends CoT events to a TAK server through the map component's sender and reports each outcome to
 * one optional listener. With no server, every event goes out with the TAK_SERVER method alone.
 * With a server, the event also carries a bundle that lists, under toUIDs, the UIDs of that
 * server's contacts that pass isRemoteContact. An exception thrown while sending is caught and
 * passed to the listener's onError instead of being thrown.
 */
package talvator.core;

import android.os.Bundle;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.http.rest.ServerContact;
import com.galdetix.android.maps.MapView;
import com.galdetix.commoncommo.CoTSendMethod;
import com.galdetix.comms.p;
import com.galdetix.coremap.cot.event.CotEvent;

import java.util.Objects;

public class TakServerCotSender implements CotSender {
    public final String uidsKey = "toUIDs";
    private final p server;
    private final com.galdetix.comms.e sender;
    private final CotMapComponent mapComponent;
    /**
     * Only one listener is held. addListener replaces it and dispose clears it.
     */
    private CotSender.Listener listener;

    public TakServerCotSender(p server) {
        this.server = server;
        // The sender and the map component are fetched once here and used for every send.
        sender = CotMapComponent.h();
        mapComponent = CotMapComponent.c();
    }

    public TakServerCotSender() {
        server = null;
        sender = CotMapComponent.h();
        mapComponent = CotMapComponent.c();
    }

    @Override
    public void dispose() {
        listener = null;
    }

    @Override
    public void addListener(final CotSender.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void sendEvent(final CotEvent event) {
        try {
            if (server == null) {
                sender.a(event, CoTSendMethod.TAK_SERVER);
            } else {
                // Address the event only to the other contacts of the given server
                String[] localServerContactUids = mapComponent.b(server.a()).stream()
                        .filter(c -> isRemoteContact(c))
                        .map(ServerContact::b)
                        .toArray(TakServerCotSender::createStringArray);
                Bundle bundle = new Bundle();
                // When no contact matches, an empty array is still put in the bundle.
                bundle.putStringArray(uidsKey, localServerContactUids);
                sender.a(event, bundle, CoTSendMethod.TAK_SERVER);
            }

            // The listener is read into a local once, so a dispose() call between the check and the
            // call cannot lead to a call on null.
            CotSender.Listener currentListener = listener;
            if (currentListener != null) {
                // onSent runs only after the send call returns normally; an exception thrown by
                // onSent itself is caught below and reported through onError.
                currentListener.onSent(event);
            }
        } catch (final Exception exception) {
            CotSender.Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onError(event, exception);
            }
        }
    }

    private static boolean isRemoteContact(ServerContact contact) {
        // A contact is kept only when its e() value equals ServerContact.a.a and its b() value
        // differs from this device's UID, so the device never addresses itself.
        if (!ServerContact.a.a.equals(contact.e())) {
            return false;
        }

        if (Objects.equals(contact.b(), MapView.getDeviceUid())) {
            return false;
        }

        return true;
    }

    private static String[] createStringArray(int size) {
        // Array constructor for toArray, sized to the number of stream elements.
        return new String[size];
    }
}
