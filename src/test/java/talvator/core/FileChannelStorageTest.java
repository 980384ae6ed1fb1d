package talvator.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.channels.FileChannel;
import java.nio.file.StandardOpenOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileChannelStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void growsWithZerosReadsShortAtTheEndAndTruncates() throws Exception {
        File file = folder.newFile();
        FileChannelStorage storage = new FileChannelStorage(false, FileChannel.open(file.toPath(),
                StandardOpenOption.READ, StandardOpenOption.WRITE));
        storage.write(0, new byte[] {1, 2, 3}, 0, 3);
        storage.setSize(5);

        byte[] data = new byte[8];
        assertEquals(5, storage.read(0, data, 0, 8));
        assertArrayEquals(new byte[] {1, 2, 3, 0, 0, 0, 0, 0}, data);
        assertEquals(-1, storage.read(5, data, 0, 1));
        storage.setSize(2);
        assertEquals(2, storage.size());
        storage.close();
    }
}
