/*
 * Wraps a CsvReader2 to return one record at a time, optionally passing over blank records, and
 * hands out copies of the current values.
 */
package talvator.core;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class RecordReader {
  protected final CsvReader2 source;
  protected String[] currentValues;
  protected final boolean skipBlank;

  public RecordReader(CsvReader2 reader, boolean skipBlank) {
    source = reader;
    this.skipBlank = skipBlank;
  }

  /**
   * A record counts as blank when it has no fields, or only one field that is null or empty.
   */
  private boolean isBlank() {
    return currentValues.length == 0
        || (currentValues.length == 1 && StringUtils.isEmpty(currentValues[0]));
  }

  public String[] getValues() {
    final String[] ret;
    // Copied so callers cannot change the stored record; null stays null before the first read and
    // after the source runs out.
    if (currentValues != null) {
      ret = new String[currentValues.length];
      System.arraycopy(currentValues, 0, ret, 0, currentValues.length);
    } else {
      ret = currentValues;
    }
    return ret;
  }

  public long getPosition() {
    return source.getPosition();
  }

  public String[] readRecord() throws IOException, PluginException2 {
    // Skip blank records when requested.
    do {
      if ((currentValues = source.readNext()) == null) {
        break;
      }
    } while (isBlank() && skipBlank);

    return getValues();
  }

}
