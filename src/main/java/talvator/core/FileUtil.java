package talvator.core;

import android.util.Log;

import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers for checksums, zip archives and paths under the app and root directories; holds no
 * state, so one instance can be shared.
 */
public class FileUtil {
    private static final String TAG = "He";
    private static final int NOT_FOUND = -1;

    /**
     * Compute Md5 checksum
     *
     * @param inputStream File input stream to compute the MD5 for
     */
    private byte[] computeMd5(final InputStream inputStream) {
        // Reads the stream to its end in 1024-byte chunks and never closes it; the caller owns the
        // stream.
        final byte[] buffer = new byte[1024];

        try {
            final MessageDigest complete = MessageDigest.getInstance("MD5");
            int numRead;
            while ((numRead = inputStream.read(buffer)) != NOT_FOUND) {
                if (numRead > 0)
                    complete.update(buffer, 0, numRead);
            }
            return complete.digest();
        } catch (IOException e) {
            Log.e(TAG, "Could not find file");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Could not retrieve MD5 Checksum");
        }
        return null;
    }

    /**
     * Both sides go through computeFileMd5, which gives null for a file it cannot open or read; such
     * a file has the same content as no other.
     */
    public boolean hasSameContent(File file0, File file1) {
        final String md5 = computeFileMd5(file0);
        return md5 != null && md5.equals(computeFileMd5(file1));
    }

    /**
     * Reads an input stream and writes it to a file.
     *
     * @param inputStream The input stream which should be written out to the file.
     * @param out         The file to which the input stream should be written to. If the file already exists its content will be overwritten.
     */
    public void writeStreamToFile(final InputStream inputStream, final File out) throws IOException {
        // Only the output stream is closed here; the input stream stays open for the caller to
        // close.
        try (final OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            byte[] buffer = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) != NOT_FOUND)
                os.write(buffer, 0, count);
        }
    }

    public void ensureDirectory(final File path) {
        // Any existing path returns early, even if it is a regular file rather than a directory.
        if (path.exists())
            return;
        try {
            // A failed mkdirs is only logged, so callers must not assume the directory exists
            // afterwards.
            if (!path.mkdirs())
                Log.w(TAG, String.format("Unable to create directory %s", path.getAbsolutePath()));
        } catch (SecurityException e) {
            Log.e(TAG, String.format("Error occurred creating directory %s", path.getAbsolutePath()), e);
        }
    }

    void ensureSubdirectory(final String dir, final File parent) {
        final File dirFile = new File(parent, dir);
        // The mkdirs result is ignored; if a regular file already has this name, it stays and no
        // directory is made.
        if (!dirFile.isDirectory())
            //noinspection ResultOfMethodCallIgnored
            dirFile.mkdirs();
    }

    public void deletePath(final String path) {
        FileSystemUtils.delete(path);
    }

    public boolean fileExists(final String path) {
        return new File(path).exists();
    }

    /**
     * Extract a zipped file into the specified output directory.
     *
     * @param outputDir    The root directory to store the extracted files into
     * @param inputStream  The input stream to the ZIP archive
     * @param zip          The zipped file
     */
    void extractEntry(final File outputDir, final ZipInputStream inputStream, final ZipEntry zip) throws IOException {
        // reject entries that would be written outside of the output directory
        final File target = new File(outputDir, zip.getName());
        // The separator is appended so a sibling with a shared prefix fails, e.g. "/out2/a"
        // against "/out". An entry that resolves to the output directory itself also fails.
        if (!target.getCanonicalPath().startsWith(outputDir.getCanonicalPath() + File.separator))
            throw new IOException("Entry is outside of the target directory: " + zip.getName());
        ensureDirectory(target.getParentFile());

        try (FileOutputStream fos = new FileOutputStream(outputDir.getAbsolutePath() + File.separator + zip.getName());
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            byte[] bytesIn = new byte[1024];
            int read;
            while ((read = inputStream.read(bytesIn)) != -1) {
                bos.write(bytesIn, 0, read);
            }
            // Finishes the current entry while the stream is still positioned in it, before the
            // caller asks for the next one.
            inputStream.closeEntry();
        }
    }


    public File getRoot() {
        return FileSystemUtils.getRoot();
    }

    /*
     * The base app files directory.
     *
     * @return file
     */
    public File getAppFilesDir() {
        // Needs the map view's context, so this works only once the map view exists.
        return MapView.getMapView().getContext().getFilesDir();
    }

    public File getAppFile(final String name) {
        return new File(getAppFilesDir(), name);
    }

    public File getRootFile(final String name) {
        return new File(getRoot(), name);
    }

    public File getToolsDirectory() {
        return new File(FileSystemUtils.getRoot(), "tools");
    }

    /**
     * Gets the file extension for the given file, <b>with</b> the . at the beginning, if the file
     * does not contain an extension, an empty string is returned.
     *
     * @param file the file for which the extension should be returned.
     * @return the extension of the given file, e.g. .txt => .txt
     */
    public String getFileExtension(final File file) {
        String fileName = file.getName();
        int lastIndexOf = fileName.lastIndexOf(".");
        // Only the last dot counts: "a.tar.gz" gives ".gz", and ".bashrc" gives ".bashrc" because
        // the dot is at index 0.
        return lastIndexOf == NOT_FOUND ? "" : fileName.substring(lastIndexOf);
    }

    public String computeFileMd5(File file) {

        try (FileInputStream fis = new FileInputStream(file.getPath())) {
            final byte[] md5 = computeMd5(fis);
            if (md5 == null)
                return null;
            //convert the byte to hex format
            final StringBuilder sb = new StringBuilder();
            for (byte b : md5)
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            return sb.toString();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "File not found: " + file.getName());
        } catch (IOException e) {
            Log.e(TAG, "Could not close file: " + file.getName());
        }
        return null;
    }

    /**
     * Consumes the stream to its end without closing it.
     */
    public String computeStreamMd5(InputStream in) {
        final byte[] md5 = computeMd5(in);
        if (md5 == null)
            return null;

        final StringBuilder sb = new StringBuilder();
        //convert the byte to hex format
        for (byte aMd5 : md5)
            sb.append(Integer.toString((aMd5 & 0xff) + 0x100, 16).substring(1));
        return sb.toString();
    }

    /**
     * Gets the name of the given file without the extension, this is just the file name with anything after and including
     * the last <i>.</i> removed.
     * If there is no . in the file.getName then the method will return the file name.
     *
     * @param file the file whose name should be returned
     * @return the file name without its extension
     */
    public String getFileNameWithoutExtension(final File file) {
        final String fileName = file.getName();
        int lastIndexOf = fileName.lastIndexOf(".");
        // A name that starts with its only dot comes back empty: ".bashrc" gives "".
        return lastIndexOf == NOT_FOUND ? fileName : fileName.substring(0, lastIndexOf);
    }

    public File getToolsFile(final String name) {
        return new File(getToolsDirectory(), name);
    }

    public boolean isRegularFile(final File file) {
        return FileSystemUtils.isFile(file);
    }

    public boolean isFilePath(final String path) {
        return FileSystemUtils.isFile(path);
    }

    /**
     * Directory entries only create folders; every other entry goes through extractEntry and its
     * outside-the-directory check.
     */
    public void unzip(final File zipFile, final File outputDir) throws IOException {
        try (final FileInputStream fis = new FileInputStream(zipFile);
             final ZipInputStream zis = new ZipInputStream(fis)) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                Log.v(TAG, "Unzipping " + entry.getName());

                if (entry.isDirectory()) {
                    ensureSubdirectory(entry.getName(), outputDir);
                } else {
                    extractEntry(outputDir, zis, entry);
                }
            }
        }
    }

    /**
     * Takes a raw byte array and writes it to a file
     */
    public void writeBytes(final File file, final byte[] data) throws IOException {
        try (final FileOutputStream fileOutputStream = new FileOutputStream(file);
             final BufferedOutputStream out = new BufferedOutputStream(fileOutputStream)) {
            out.write(data);
            out.flush();
        }
    }

    /**
     * Write a file to the programs tools directory. So if you pass the subdir the file will be written
     * to {root}/tools/{toolsSubdir}/{fileName}. If the path does not exist it is created, existing files will be overwritten.
     *
     * @param fileName   the name of the file which should be saved
     * @param toolsSubdir The directory within the tools directory to store this file
     * @param data       the raw data for the file
     * @return the created file object
     * @throws IOException if something goes wrong
     */
    public File saveToolFile(final String fileName, final String toolsSubdir, final byte[] data) throws IOException {
        // The mkdirs result is not checked; if the directory is still missing, writeBytes fails
        // with an IOException.
        File destinationDir = getToolsFile(toolsSubdir);
        if (!destinationDir.exists())
            destinationDir.mkdirs();
        File file = new File(getToolsFile(toolsSubdir), fileName);
        writeBytes(file, data);
        return file;
    }

    /**
     * Save a byte array to a file in the prefs directory.
     *
     * @param fileName to save as
     * @param data     byte data to be written
     * @return File where the data was saved
     * @throws IOException unable to write file
     */
    public File savePrefsFile(String fileName, byte[] data) throws IOException {
        // The config/prefs directory is not created here; if it does not exist, writing throws an
        // IOException.
        File file = new File(getRootFile("config/prefs"), fileName);
        writeBytes(file, data);
        return file;
    }

    /**
     * Zips a single file into the output file.
     *
     * @param src the file to compress
     * @param out the resulting file, if it exists it will be overwritten
     * @throws IOException if something goes wrong
     */
    public void zipFile(File src, File out) throws IOException {
        // Resources close in reverse order, the input file first and then the zip stream, which
        // writes out the archive's closing data.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out));
             FileInputStream inputStream = new FileInputStream(src)) {
            // The entry holds only the file's name, so the archive has one top-level entry and no
            // parent directories.
            ZipEntry zipEntry = new ZipEntry(src.getName());
            zos.putNextEntry(zipEntry);

            byte[] bytes = new byte[1024];
            int length;
            while ((length = inputStream.read(bytes)) > 0)
                zos.write(bytes, 0, length);
            zos.closeEntry();
        }
    }

    public File zipDirectory(File toZip, File out) throws IOException {
        return FileSystemUtils.zipDirectory(toZip, out);
    }
}
