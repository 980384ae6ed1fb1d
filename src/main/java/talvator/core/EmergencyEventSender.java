/*
 * Builds alert and cancel events for a map marker and sends them out. Each send method builds its
 * event and wraps it in an intent under the "cotevent" extra. Depending on its flags, it then
 * hands the event to the objects returned by getExternalDispatcher or getInternalDispatcher.
 * Finally it broadcasts the intent through the IntentRouter and returns the event. Both dispatcher
 * getters are protected and overridable, so a subclass can replace either route. Cancel events can
 * take the external route and the broadcast but never the internal route.
 */
package talvator.core;

import android.content.Intent;

import com.galdetix.android.cot.CotMapComponent;
import com.galdetix.android.maps.ar;
import com.galdetix.comms.e;
import com.galdetix.coremap.cot.event.CotDetail;
import com.galdetix.coremap.cot.event.CotEvent;
import com.galdetix.coremap.cot.event.CotPoint;
import com.galdetix.coremap.maps.time.CoordinatedTime;

public class EmergencyEventSender {
    private static final String RELATION_P2P = "p-p";

    private static final String ALERT_TYPE = "b-a-o-tbl";

    private static final String CANCEL_TYPE = "b-a-o-can";

    private static final String LINK = "link";

    private static final String EMERGENCY = "emergency";

    private static final String CONTACT = "contact";

    private static final String ATTR_TYPE = "type";

    private static final String UNKNOWN = "unknown";

    private static final String UID = "uid";

    private static final String RELATION = "relation";

    private static final String CALLSIGN = "callsign";

    private static final String CANCEL = "cancel";

    private static final String TRUE = "true";

    private final IntentRouter pluginBroadcaster;

    public EmergencyEventSender(IntentRouter pluginBroadcaster) {
        this.pluginBroadcaster = pluginBroadcaster;
    }

    /**
     * The alert detail holds three children. The first is an emergency element carrying the type
     * and the text read from the marker under CALLSIGN, with UNKNOWN as the second argument. The
     * second is a link naming the marker's UID and type with the RELATION_P2P relation. The third
     * is a contact whose callsign is the emergency type.
     */
    private CotEvent buildAlertEvent(ar marker, String emergencyType, String uid) {
        final CotEvent cotEvent;
        final CotDetail detail = new CotDetail(EMERGENCY);
        detail.setAttribute(ATTR_TYPE, emergencyType);
        detail.setInnerText(marker.getMetaString(CALLSIGN, UNKNOWN));

        final CotDetail linkDetail = new CotDetail(LINK);
        linkDetail.setAttribute(UID, marker.getUID());
        linkDetail.setAttribute(ATTR_TYPE, marker.getType());
        linkDetail.setAttribute(RELATION, RELATION_P2P);

        final CotDetail contactDetail = new CotDetail(CONTACT);
        contactDetail.setAttribute(CALLSIGN, emergencyType);

        final CotDetail foundDetail = new CotDetail();
        foundDetail.addChild(detail);
        foundDetail.addChild(linkDetail);
        foundDetail.addChild(contactDetail);
        cotEvent = new CotEvent();
        cotEvent.setDetail(foundDetail);

        final CotPoint cotPoint = new CotPoint(marker.getPoint());
        cotEvent.setPoint(cotPoint);

        // Start, time and stale each get a fresh CoordinatedTime. The caller's uid becomes the
        // event UID, while the marker's UID appears only inside the link child.
        cotEvent.setHow("m-g");
        cotEvent.setStart(new CoordinatedTime());
        cotEvent.setTime(new CoordinatedTime());
        cotEvent.setStale(new CoordinatedTime());
        cotEvent.setType(ALERT_TYPE);
        cotEvent.setUID(uid);

        return cotEvent;
    }

    /**
     * Unlike the alert, the cancel detail has only the emergency element, marked with cancel set
     * to TRUE, and no link or contact child.
     */
    private CotEvent buildCancelEvent(ar marker, String uid) {
        final CotEvent cotEvent;
        final CotDetail detail = new CotDetail(EMERGENCY);
        detail.setAttribute(CANCEL, TRUE);
        detail.setInnerText(marker.getMetaString(CALLSIGN, UNKNOWN));

        final CotDetail foundDetail = new CotDetail();
        foundDetail.addChild(detail);
        cotEvent = new CotEvent();
        cotEvent.setDetail(foundDetail);

        final CotPoint cotPoint = new CotPoint(marker.getPoint());
        cotEvent.setPoint(cotPoint);

        cotEvent.setHow("m-g");
        cotEvent.setStart(new CoordinatedTime());
        cotEvent.setTime(new CoordinatedTime());
        cotEvent.setStale(new CoordinatedTime());
        cotEvent.setType(CANCEL_TYPE);
        cotEvent.setUID(uid);

        return cotEvent;
    }

    protected e getExternalDispatcher() {
        return CotMapComponent.h();
    }

    protected e getInternalDispatcher() {
       return CotMapComponent.i();
    }

    /**
     * Dispatch runs before the broadcast, so those routes get the event first. The intent is
     * broadcast even when both flags are false.
     */
    public CotEvent sendAlert(ar marker, String emergencyType, String uid, boolean sendToExternalComms,
                              boolean sendToInternalComms) {
        final CotEvent cotEvent = buildAlertEvent(marker, emergencyType, uid);

        final Intent eventIntent = pluginBroadcaster.getIntentFactory().intentForAction("com.galdetix.android.emergency.ALERT_EVENT");
        eventIntent.putExtra("cotevent", cotEvent);
        if (sendToExternalComms) {
            getExternalDispatcher().a(cotEvent);
        }
        if (sendToInternalComms) {
            getInternalDispatcher().a(cotEvent);
        }
        pluginBroadcaster.sendBroadcast(eventIntent);
        return cotEvent;
    }

    /**
     * There is no internal-route flag here, and the intent is always broadcast.
     */
    public CotEvent sendCancel(ar marker, String uid, boolean sendToExternalComms) {
        final CotEvent cotEvent = buildCancelEvent(marker, uid);

        final Intent eventIntent = pluginBroadcaster.getIntentFactory().intentForAction("com.galdetix.android.emergency.CANCEL_EVENT");
        eventIntent.putExtra("cotevent", cotEvent);
        if (sendToExternalComms) {
            getExternalDispatcher().a(cotEvent);
        }
        pluginBroadcaster.sendBroadcast(eventIntent);
        return cotEvent;
    }
}
