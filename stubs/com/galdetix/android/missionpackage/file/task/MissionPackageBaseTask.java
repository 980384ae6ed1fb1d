// Stand-in for the host's mission-package task (com.galdetix.android.missionpackage.file.task.MissionPackageBaseTask).
package com.galdetix.android.missionpackage.file.task;

public class MissionPackageBaseTask {
}
