// Stand-in for the host's mission-package task callback (atak.core.mw).
package atak.core;

import com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask;

public interface mw {
    void onMissionPackageTaskComplete(MissionPackageBaseTask task, boolean empty);
}
