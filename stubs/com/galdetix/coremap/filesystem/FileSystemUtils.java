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
        return new File(path).delete();
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }

    public static boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }

    /** Zips the files of a folder, by their paths under it, into out. */
    public static File zipDirectory(File dir, File out) throws java.io.IOException {
        try (java.util.zip.ZipOutputStream zos = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(out));
             java.util.stream.Stream<java.nio.file.Path> paths = java.nio.file.Files.walk(dir.toPath())) {
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) paths.filter(java.nio.file.Files::isRegularFile)::iterator) {
                zos.putNextEntry(new java.util.zip.ZipEntry(dir.toPath().relativize(p).toString()));
                java.nio.file.Files.copy(p, zos);
                zos.closeEntry();
            }
        }
        return out;
    }
}
