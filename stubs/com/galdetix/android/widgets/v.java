// Stand-in for the host's icon widget (com.galdetix.android.widgets.v): a map widget showing an icon.
package com.galdetix.android.widgets;

import com.galdetix.coremap.maps.assets.Icon;

public class v extends s {
    private Icon icon;

    public void a(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return icon;
    }
}
