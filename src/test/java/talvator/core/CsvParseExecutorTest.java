package talvator.core;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;

public class CsvParseExecutorTest {

    public static class Town {
        private String name;
        private int population;
    }

    @Test
    public void parsesLinesInBackgroundAndKeepsTheirOrder() throws Exception {
        CsvReader2 reader = new CsvReaderBuilder(new StringReader(
                "name,population\nBath,94782\nEly,20256\n\nWells,12000\nYork,202800\n")).parse();
        HeaderNameMappingStrategy<Town> mapper = new HeaderNameMappingStrategy<>();
        mapper.registerClass(Town.class);
        mapper.captureHeader(reader);
        ParseOptions notEly = line -> !line[0].equals("Ely");
        ReaderTask<Town> task = new ReaderTask<>(reader, notEly, true, mapper, new RethrowingErrorHandler(), null);
        CsvParseExecutor<Town> executor = new CsvParseExecutor<>(true, Locale.UK, task);

        executor.prepare();
        List<Town> towns = executor.awaitResults();

        assertEquals("Bath 94782, Wells 12000, York 202800",
                towns.stream().map(t -> t.name + " " + t.population).collect(Collectors.joining(", ")));
    }
}
