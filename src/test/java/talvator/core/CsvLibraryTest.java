package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.List;

import org.junit.Test;

public class CsvLibraryTest {

    @Test
    public void readsGeoNamesTsvAndQuotedCsvAndWritesQuotedCsv() throws Exception {
        // GeoNames importers' set-up: tab separated, quotes read as plain text.
        CsvFormat tsv = new CsvFormatBuilder().setDelimiter('\t').setIgnoreQuotations(true).build();
        CsvReader2 geo = new CsvReaderBuilder(new StringReader(
                "2643743\tLondon\t\"The Smoke\",Londres\tGB\n2988507\tParis\tParis\tFR\n"))
                .setParser(tsv).parse();
        assertArrayEquals(new String[]{"2643743", "London", "\"The Smoke\",Londres", "GB"}, geo.readNext());
        assertArrayEquals(new String[]{"2988507", "Paris", "Paris", "FR"}, geo.readNext());
        assertNull(geo.readNext());

        List<String[]> rows = new CsvReaderBuilder(new StringReader(
                "name,note\n\"Smith, J\",\"said \"\"hi\"\"\"\n\"two\nlines\",x\n")).parse().readAll();
        assertEquals(3, rows.size());
        assertArrayEquals(new String[]{"Smith, J", "said \"hi\""}, rows.get(1));
        assertArrayEquals(new String[]{"two\nlines", "x"}, rows.get(2));

        HeaderAwareCsvReader byName = new CsvHeaderAwareBuilder(new StringReader("id,name\n7,\"Oxford, UK\"\n")).parse();
        assertEquals("{id=7, name=Oxford, UK}", byName.readMap().toString());

        StringWriter out = new StringWriter();
        CsvWriter2 writer = new CsvWriter2(out);
        writer.writeNext(new String[]{"a,b", "x\"y", null});
        writer.writeRow(new String[]{"plain", "c,d"}, false);
        assertEquals("\"a,b\",\"x\"\"y\",\n" + "plain,\"c,d\"\n", out.toString());
    }

    public static class Place {
        private String name;
        private int population;
        @CsvColumn(column = "capitale", converter = FrenchBooleanConverter.class, required = true)
        private Boolean capital;
    }

    @Test
    public void mapsHeaderRowToBeanByExactAndNearNames() throws Exception {
        CsvReader2 reader = new CsvReaderBuilder(new StringReader("NAME,Populaton,capitale\nParis,2100000,oui\n")).parse();
        FieldNameMatcher<Place> strategy = new OptionsBuilder<Place>().build();
        strategy.registerClass(Place.class);
        strategy.captureHeader(reader);
        Place paris = strategy.parse(reader.readNext());
        assertEquals("Paris", paris.name);
        assertEquals(2100000, paris.population);
        assertEquals(Boolean.TRUE, paris.capital);
    }
}
