package talvator.core;

import com.galdetix.android.missionpackage.file.MissionPackageContent;
import com.galdetix.android.missionpackage.file.MissionPackageContents;
import com.galdetix.android.missionpackage.file.MissionPackageManifest;

/**
 * A mission package as MissionPackageHelper lists it: the values of its manifest.
 */
public class PackageRecord {
    private final MissionPackageManifest manifest;

    public PackageRecord(MissionPackageManifest manifest) {
        this.manifest = manifest;
    }

    public String getUid() {
        return manifest.getUID();
    }

    public String getName() {
        return manifest.getName();
    }

    public String getPath() {
        return manifest.getPath();
    }

    public String getRemarks() {
        return manifest.getRemarks();
    }

    public MissionPackageContents getContents() {
        return manifest.getContents();
    }

    public MissionPackageContent[] getContentArray() {
        return manifest.getContents().getContents().toArray(new MissionPackageContent[0]);
    }
}
