// Stand-in for the host's mission-package file helper (com.galdetix.android.missionpackage.file.MissionPackageFileIO).
package com.galdetix.android.missionpackage.file;

import com.galdetix.android.maps.bb;

import java.io.File;

public class MissionPackageFileIO {
    public static boolean deletePackageFile(File file) {
        return !file.exists() || file.delete();
    }

    /** Removes the package saved at the path; the stand-in's packages add nothing to the group. */
    public static boolean deletePackage(String path, bb group) {
        return deletePackageFile(new File(path));
    }
}
