// Stand-in for the host's map touch controller (com.galdetix.android.maps.ap): whether a tool holds the touches.
package com.galdetix.android.maps;

public class ap {
    private boolean toolActive;

    public void d(boolean toolActive) {
        this.toolActive = toolActive;
    }

    public boolean isToolActive() {
        return toolActive;
    }
}
