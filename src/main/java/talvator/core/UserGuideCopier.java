/*
 * Copies a file from the plugin's assets into a docs directory under the tools location for the
 * output root, keeping the asset's name; copyUserGuide does this for the bundled user guide.
 */
package talvator.core;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.galdetix.coremap.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class UserGuideCopier {
  public static final String DOCS_DIR = "docs";

  private static final String GUIDE_FILE = "User Guide.pdf";

  public static final String TAG = "hu";

  private final PluginContext assetProvider;

  private final String outputRoot;

  public UserGuideCopier(String outRoot, PluginContext assets) {
    outputRoot = outRoot;
    assetProvider = assets;
  }

  public void copyAsset(String fileName) {
    copyAssetFile(fileName);
  }

  /**
   * Failures are logged rather than thrown, both IOException while opening or writing and
   * Resources.NotFoundException; the follow-up call on the written file runs only after a
   * successful write.
   */
  public void copyAssetFile(String fileName) {
    final FileUtil fileUtil = new FileUtil();
    final File docsDir = new File(fileUtil.getToolsFile(outputRoot), DOCS_DIR);
    fileUtil.ensureDirectory(docsDir);
    final File targetGuide = new File(docsDir, fileName);
    final AssetManager am = assetProvider.getAssets();
    // try-with-resources closes the asset stream even when writing fails.
    try (final InputStream is = am.open(fileName)) {
      fileUtil.writeStreamToFile(is, targetGuide);
      com.galdetix.android.util.ai.b(assetProvider.getContext(), targetGuide.toString());
    } catch (IOException e) {
      Log.e(TAG,
          String.format("Unable to copy %s to %s", fileName, targetGuide.getAbsolutePath()), e);
    } catch (Resources.NotFoundException e) {
      Log.e(TAG, String.format("Cannot find file %s in assets folder.", fileName), e);
    }
  }

  public void copyUserGuide() {
    copyAssetFile(GUIDE_FILE);
  }
}
