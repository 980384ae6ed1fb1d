// Stand-in for the host's map-item file helper (com.galdetix.android.util.g): writes an item as a CoT event file and lists files.
package com.galdetix.android.util;

import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ay;
import com.galdetix.coremap.maps.coords.GeoPoint;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class g {
    /** Writes the item to <uid>.cot in the directory; null when it cannot be written. */
    public static File a(am item, File dir) {
        GeoPoint p = item instanceof ay ? ((ay) item).getPoint() : null;
        String point = p == null ? "" : "<point lat=\"" + p.getLatitude() + "\" lon=\"" + p.getLongitude() + "\" hae=\"" + p.getAltitude() + "\"/>";
        File file = new File(dir, item.getUID() + ".cot");
        try {
            Files.write(file.toPath(), ("<event uid=\"" + item.getUID() + "\" type=\"" + item.getType() + "\">" + point + "</event>").getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /** The files in the directory at the path. */
    public static List<File> b(String path) {
        File[] files = new File(path).listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
