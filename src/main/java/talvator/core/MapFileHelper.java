/*
 * Wraps static calls on g so that callers can work through an instance. deleteFiles deletes each
 * file that listFiles returns and ignores each delete result.
 */
package talvator.core;

import java.io.File;
import java.util.List;

public class MapFileHelper {
    public File exportToFile(com.galdetix.android.maps.am item, File dirPath) {
        return com.galdetix.android.util.g.a(item, dirPath);
    }

    public void deleteFiles(String path) {
        listFiles(path).forEach(File::delete);
    }

    public List<File> listFiles(String path) {
        return com.galdetix.android.util.g.b(path);
    }
}
