package talvator.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final FileUtil fileUtil = new FileUtil();

    @Test
    public void zippedFileUnzipsWithTheSameMd5() throws Exception {
        File src = tmp.newFile("hello.txt");
        fileUtil.writeBytes(src, "hello".getBytes(StandardCharsets.UTF_8));
        File zip = new File(tmp.getRoot(), "hello.zip");
        File out = tmp.newFolder("out");

        fileUtil.zipFile(src, zip);
        fileUtil.unzip(zip, out);

        assertEquals("5d41402abc4b2a76b9719d911017c592", fileUtil.computeFileMd5(new File(out, "hello.txt")));
    }

    @Test
    public void entryOutsideTheOutputDirectoryIsRejected() throws Exception {
        File zip = new File(tmp.getRoot(), "evil.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("../evil.txt"));
            zos.write(1);
            zos.closeEntry();
        }
        File out = tmp.newFolder("out");

        assertThrows(IOException.class, () -> fileUtil.unzip(zip, out));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void entryInAFolderWithoutItsOwnEntryIsExtracted() throws Exception {
        File zip = new File(tmp.getRoot(), "nested.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            zos.putNextEntry(new ZipEntry("data/hello.txt"));
            zos.write("hello".getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        File out = tmp.newFolder("out");

        fileUtil.unzip(zip, out);
        assertEquals("5d41402abc4b2a76b9719d911017c592", fileUtil.computeFileMd5(new File(out, "data/hello.txt")));
    }
}
