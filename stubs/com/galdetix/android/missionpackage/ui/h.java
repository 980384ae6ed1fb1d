// Stand-in for the host's mission-package list entry (com.galdetix.android.missionpackage.ui.h); d() removes what it shows.
package com.galdetix.android.missionpackage.ui;

public class h {
    private final Runnable remove;

    public h(Runnable remove) {
        this.remove = remove;
    }

    public void d() {
        remove.run();
    }
}
