/*
 * Adapts a CsvReader2 to Iterator by holding one row read ahead. next hands out the held row and
 * then reads the following one, and hasNext only tests the held row for null. If a reader error
 * occurs during next, it surfaces as NoSuchElementException with the original exception as cause,
 * and that call does not return the held row.
 */
package talvator.core;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Works over the CsvReader to provide String Array rows
 */
public class CsvRowIterator implements Iterator<String[] > {

    private final CsvReader2 reader;
    private String[] nextRow;
    private Locale locale = Locale.getDefault();

    /**
     * Reads ahead at once, so reader errors surface from the constructor, and empty input leaves
     * hasNext false from the start.
     */
    public CsvRowIterator(CsvReader2 reader) throws IOException, PluginException2 {
        this.reader = reader;
        nextRow = this.reader.readNext();
    }

    /**
     * @return the next row of data.
     * @throws NoSuchElementException if there are no more elements.
     */
    @Override
    public String[]  next() {
        if (nextRow == null) {
            throw new NoSuchElementException();
        }
        String[] result = nextRow;

        try {
            nextRow = reader.readNext();
        } catch (IOException | PluginException2 e) {
            NoSuchElementException noSuchElementException = new NoSuchElementException(e.getLocalizedMessage());
            noSuchElementException.initCause(e);
            throw noSuchElementException;
        }

        return result;
    }

    /**
     * @param locale the locale to get messages for.
     */
    public void setLocale(Locale locale) {
        // A null locale falls back to the default locale. The locale is used only to pick the
        // message text for remove's exception.
        this.locale = ObjectUtils.defaultIfNull(locale, Locale.getDefault());
    }

    @Override
    public boolean hasNext() {
        return nextRow != null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(ResourceBundle.getBundle("opencsv", locale).getString("read.only.iterator"));

    }
}
