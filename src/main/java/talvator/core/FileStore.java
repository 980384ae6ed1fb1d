package talvator.core;

import java.io.File;

/**
 * Write, remove and existence checks behind one interface.
 */
public interface FileStore {
    /**
     * Write contents to the provided path.
     * @param dest where to write.
     * @param contents what contents to write.
     */
    void write(File dest, String contents);
    void remove(File src);
    /**
     * Takes a path string, unlike write and remove, which take a File.
     */
    boolean exists(String path);
}
