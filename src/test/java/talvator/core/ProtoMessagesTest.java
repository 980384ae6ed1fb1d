package talvator.core;

import static org.junit.Assert.assertEquals;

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
}
