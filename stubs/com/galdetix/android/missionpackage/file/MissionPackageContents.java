// Stand-in for the host's list of mission-package entries (com.galdetix.android.missionpackage.file.MissionPackageContents).
package com.galdetix.android.missionpackage.file;

import java.util.ArrayList;
import java.util.List;

public class MissionPackageContents {
    private final List<MissionPackageContent> contents = new ArrayList<>();

    public List<MissionPackageContent> getContents() {
        return contents;
    }
}
