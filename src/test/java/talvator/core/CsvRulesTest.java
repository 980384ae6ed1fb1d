package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.StringReader;

import org.junit.Test;

public class CsvRulesTest {

    @Test
    public void backslashEscapesQuoteAndEmptySeparatorsReadAsNull() throws Exception {
        CsvFormat parser = new CsvFormatBuilder().setQuoteMode(QuoteMode.EMPTY_SEPARATORS).build();
        assertArrayEquals(new String[]{"a\"b", null, ""}, parser.parseLenient("\"a\\\"b\",,\"\""));
    }

    @Test
    public void quotedParserJoinsOpenFieldWithNextLine() throws Exception {
        QuotedCsvParser parser = new CsvParserBuilder().build();
        assertArrayEquals(new String[]{"a"}, parser.parseLine("a,\"b"));
        assertArrayEquals(new String[]{"b\nc\"d", "e"}, parser.parseLine("c\"\"d\",e"));
    }

    @Test
    public void unterminatedQuoteRaisesLineException() throws Exception {
        CsvReader2 reader = new CsvReaderBuilder(new StringReader("a,b\n\"open,c\n")).parse();
        reader.readNext();
        try {
            reader.readNext();
            fail();
        } catch (CsvLineException e) {
            assertEquals(2, e.getLineNumber());
        }
    }

    @Test
    public void rowValidatorRejectsShortRow() throws Exception {
        CsvReader2 reader = new CsvReaderBuilder(new StringReader("a\tb\tc\n"))
                .setParser(new CsvFormatBuilder().setDelimiter('\t').build())
                .addRowValidator(new StringArrayValidator(row -> row.length == 4, "four fields expected"))
                .parse();
        try {
            reader.readNext();
            fail();
        } catch (PluginException2 e) {
            assertEquals("four fields expected\n", e.getMessage());
        }
    }

    @Test
    public void frenchBooleans() throws Exception {
        FrenchBooleanConverter<Object, Object> conv = new FrenchBooleanConverter<>();
        assertEquals(Boolean.TRUE, conv.parseValue("OUI"));
        assertEquals(Boolean.FALSE, conv.parseValue("f"));
        assertEquals("vrai", conv.formatValue(true));
        try {
            conv.parseValue("peut-être");
            fail();
        } catch (PayloadException e) {
            assertEquals(Boolean.class, e.getPayloadType());
        }
    }

    @Test
    public void headerWithoutRequiredColumnRaisesFieldRef() throws Exception {
        HeaderNameMappingStrategy<CsvLibraryTest.Place> strategy = new HeaderNameMappingStrategy<>();
        strategy.registerClass(CsvLibraryTest.Place.class);
        try {
            strategy.captureHeader(new CsvReaderBuilder(new StringReader("name,population\n")).parse());
            fail();
        } catch (FieldRef e) {
            assertEquals("capital", e.getField().getName());
        }
    }
}
