// Stand-in for the host's manifest-to-list adapter (com.galdetix.android.missionpackage.file.MissionPackageManifestAdapter):
// a package entry as a removable list entry (the map item of the group, or the local file).
package com.galdetix.android.missionpackage.file;

import com.galdetix.android.maps.bb;
import com.galdetix.android.missionpackage.ui.h;

import java.io.File;

public class MissionPackageManifestAdapter {
    public static h UIDContentToUI(bb group, MissionPackageContent content) {
        String uid = content.getParameterValue("uid");
        return group.b(uid) == null ? null : new h(() -> group.d(uid));
    }

    public static h FileContentToUI(MissionPackageContent content, File file) {
        return new h(file::delete);
    }
}
