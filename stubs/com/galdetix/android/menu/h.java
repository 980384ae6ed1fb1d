// Stand-in for the host's radial menu widget (com.galdetix.android.menu.h): open until closed.
package com.galdetix.android.menu;

import com.galdetix.android.widgets.s;

public class h extends s {
    private boolean open = true;

    /** Closes the menu. */
    public void d() {
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}
