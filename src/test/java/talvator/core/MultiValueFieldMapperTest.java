package talvator.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Locale;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.junit.Test;

public class MultiValueFieldMapperTest {

    public static class Reading {
        private MultiValuedMap<String, Object> temps;
    }

    @Test
    public void keepsEveryValueOfAColumnInTheFieldsMap() throws Exception {
        Field field = Reading.class.getDeclaredField("temps");
        Codec codec = new HeaderNameMappingStrategy<Reading>().determineConverter(field, Integer.class, null, null, null);
        MultiValueFieldMapper<Reading> mapper = new MultiValueFieldMapper<>(
                Reading.class, field, false, Locale.UK, codec, ArrayListValuedHashMap.class, null, null);
        Reading reading = new Reading();

        mapper.setFieldValue(reading, "12", "temp");
        mapper.setFieldValue(reading, "14", "temp");
        mapper.setFieldValue(reading, "3", "wind");

        assertEquals("[12, 14]", reading.temps.get("temp").toString());
        assertEquals("[3]", reading.temps.get("wind").toString());
    }
}
