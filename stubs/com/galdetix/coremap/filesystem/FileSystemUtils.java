// Stand-in for the host's file-system helper (com.galdetix.coremap.filesystem.FileSystemUtils): a root folder and items under it.
package com.galdetix.coremap.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /** Zips the files directly in the folder into out. */
    public static File zipDirectory(File dir, File out) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (!f.isFile()) continue;
                    zos.putNextEntry(new ZipEntry(f.getName()));
                    try (InputStream in = new FileInputStream(f)) {
                        in.transferTo(zos);
                    }
                    zos.closeEntry();
                }
            }
        }
        return out;
    }
}
