/*
 * Callback pair: accepts judges a file name and onFile receives a File.
 */
package talvator.core;

import atak.core.aqp;

import java.io.File;

public interface FileCallback {
  void onFile(@aqp File file);
  boolean accepts(@aqp String filename);
}
