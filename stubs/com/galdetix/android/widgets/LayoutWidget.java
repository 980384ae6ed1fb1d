// Stand-in for the host's layout widget (com.galdetix.android.widgets.LayoutWidget): a parent widget listing its children.
package com.galdetix.android.widgets;

import atak.core.aks;
import atak.core.akm;

import java.util.List;

public class LayoutWidget extends aks {
    public List<akm> l() {
        return k();
    }
}
