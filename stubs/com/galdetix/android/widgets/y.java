// Stand-in for the host's widget parent (com.galdetix.android.widgets.y): a widget that takes child widgets.
package com.galdetix.android.widgets;

import atak.core.akm;

public interface y {
    void a(akm child);
}
