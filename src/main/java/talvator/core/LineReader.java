/*
 * Returns one line per call, either through BufferedReader.readLine or, in raw mode, by reading
 * characters up to a newline.
 */
package talvator.core;

import java.io.BufferedReader;
import java.io.IOException;

public class LineReader {
  private final boolean rawLineMode;

  private final BufferedReader reader;

  public LineReader(BufferedReader reader, boolean rawLineMode) {
    this.reader = reader;
    this.rawLineMode = rawLineMode;
  }

  /**
   * Splits only on '\n', so a '\r' stays in the line; an empty line and end of input both give
   * null, so "a\n\nb" yields "a" and then null.
   */
  private String readRawLine() throws IOException {
    StringBuilder line = new StringBuilder(CoordinateFormat3.INITIAL_STRING_SIZE);
    while (true) {
      int readChar = reader.read();
      if (readChar > -1 && readChar != '\n') {
        line.append((char) readChar);
      } else {
        return line.length() > 0 ? line.toString() : null;
      }
    }
  }

  public String nextLine() throws IOException {
    return rawLineMode ? readRawLine() : reader.readLine();
  }
}
