// Stand-in for the host's file access (com.galdetix.coremap.io.IOProviderFactory): the local file system.
package com.galdetix.coremap.io;

import java.io.File;

public class IOProviderFactory {
    public static boolean exists(File file) {
        return file.exists();
    }
}
