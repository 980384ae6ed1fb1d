package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProtoMessagesTest {

    @Test
    public void endpointSurvivesSerialisation() throws Exception {
        BngProto.Endpoint sent = BngProto.Endpoint.newBuilder()
                .setEndpoint("127.0.0.1:4242:udp")
                .setCalsign("ALPHA-1")
                .build();

        BngProto.Endpoint read = BngProto.Endpoint.parseFrom(sent.toByteArray());

        assertEquals("127.0.0.1:4242:udp", read.getEndpoint());
        assertEquals("ALPHA-1", read.getCalsign());
    }

    @Test
    public void takMessageCarriesEventWithoutControl() throws Exception {
        TakMessages.TakMessage sent = TakMessages.TakMessage.newBuilder()
                .setCotEvent(CotEvents.CotEvent.newBuilder().setType("a-f-G").setUid("u-1").setLat(51.5).setLon(-0.1))
                .build();

        TakMessages.TakMessage read = TakMessages.TakMessage.parseFrom(sent.toByteArray());

        assertTrue(read.hasCotEvent());
        assertFalse(read.hasTakControl());
        assertEquals("u-1", read.getCotEvent().getUid());
        assertEquals(-0.1, read.getCotEvent().getLon(), 0.0);
    }
}
