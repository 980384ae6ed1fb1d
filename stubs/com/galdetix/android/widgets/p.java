// Stand-in for the host's parent widget (com.galdetix.android.widgets.p): a widget listing, adding (b_) and removing children.
package com.galdetix.android.widgets;

import atak.core.akm;

import java.util.List;

public abstract class p extends akm {
    public abstract List<akm> k();

    public abstract void b_(akm child);

    public abstract void b(akm child);
}
