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

    public static boolean delete(String path) {
        File file = new File(path);
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i].getPath());
        }
        return file.delete();
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean isFile(String path) {
        return path != null && isFile(new File(path));
    }

    /** Zips the files of the folder (not its sub-folders) into out. */
    public static File zipDirectory(File dir, File out) throws java.io.IOException {
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(out))) {
            File[] files = dir.listFiles(File::isFile);
            for (int i = 0; files != null && i < files.length; i++) {
                zip.putNextEntry(new java.util.zip.ZipEntry(files[i].getName()));
                java.nio.file.Files.copy(files[i].toPath(), zip);
                zip.closeEntry();
            }
        }
        return out;
    }
}
