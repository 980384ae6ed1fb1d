// Stand-in for the host's file-system helper (com.galdetix.coremap.filesystem.FileSystemUtils): a root folder and items under it.
package com.galdetix.coremap.filesystem;

import java.io.File;

public final class FileSystemUtils {
    private static File root = new File(System.getProperty("java.io.tmpdir"), "galdetix");

    private FileSystemUtils() {
    }

    /** The host sets its data root at start. */
    public static void setRoot(File dir) {
        root = dir;
    }

    public static File getRoot() {
        return root;
    }

    public static File getItem(String name) {
        return new File(root, name);
    }
}
