package talvator.core;

import static org.junit.Assert.assertEquals;

import java.io.StringWriter;

import org.junit.Test;

public class CsvWriterBuilderTest {

    public static class Town {
        private String name;
        private int population;

        Town(String name, int population) {
            this.name = name;
            this.population = population;
        }
    }

    @Test
    public void writesHeaderThenOneQuotedRowPerBean() throws Exception {
        StringWriter out = new StringWriter();
        CsvWriterImpl<Town> writer = new CsvWriterBuilder<Town>(out).setSeparator(';').build();
        writer.write(new Town("Bath; Somerset", 94782));
        writer.write(new Town("Ely \"the Isle\"", 20256));

        assertEquals("\"NAME\";\"POPULATION\"\n"
                + "\"Bath; Somerset\";\"94782\"\n"
                + "\"Ely \"\"the Isle\"\"\";\"20256\"\n", out.toString());
    }
}
