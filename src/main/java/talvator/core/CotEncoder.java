package talvator.core;

import com.galdetix.coremap.cot.event.CotEvent;

/**
 * Encodes a CoT event in the binary protobuf form: the 0xBF 0x01 0xBF header, then the message
 * holding the event.
 */
public final class CotEncoder {
    private static final byte[] HEADER = {(byte) 0xBF, 0x01, (byte) 0xBF};

    private CotEncoder() {
    }

    public static byte[] encode(CotEvent event) throws PluginException {
        if (event.getPoint() == null) {
            throw new PluginException("CoT event " + event.getUID() + " has no point");
        }
        byte[] body = TakMessages.TakMessage.newBuilder().setCotEvent(CotEvents.CotEvent.newBuilder()
                .setType(event.getType()).setUid(event.getUID())
                .setLat(event.getPoint().getLat()).setLon(event.getPoint().getLon()).build())
                .build().toByteArray();
        byte[] data = new byte[HEADER.length + body.length];
        System.arraycopy(HEADER, 0, data, 0, HEADER.length);
        System.arraycopy(body, 0, data, HEADER.length, body.length);
        return data;
    }
}
