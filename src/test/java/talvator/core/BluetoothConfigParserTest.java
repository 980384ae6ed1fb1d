package talvator.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConfigParserTest {

    private static final String SERVICE = "0000fe59-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTIC = "8ec90003-f315-4f60-9fb8-838830daea50";

    @Test
    public void servicesAndCharacteristicsAreCollectedAndOtherSectionsSkipped() throws Exception {
        String xml = "<?xml version=\"1.0\"?>\n<bluetooth-ptt-config>\n"
                + "  <vendor><name>x</name><characteristic>not-a-uuid</characteristic></vendor>\n"
                + "  <services><service>" + SERVICE + "</service></services>\n"
                + "  <characteristics><characteristic>" + CHARACTERISTIC + "</characteristic></characteristics>\n"
                + "</bluetooth-ptt-config>";
        UuidCollector collector = new UuidCollector();
        Logger2 logger = new AtakLogger();

        new BluetoothConfigParser(collector, logger)
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

        assertEquals(Collections.singletonList(UUID.fromString(SERVICE)), collector.getServiceIds());
        assertEquals(Collections.singletonList(UUID.fromString(CHARACTERISTIC)), collector.getCharacteristicIds());
    }
}
