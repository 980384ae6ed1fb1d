// Stand-in for the host's capturable item (com.galdetix.android.imagecapture.b): an item that hands an image capture its data
// before drawing, then draws itself on the capture's canvas.
package com.galdetix.android.imagecapture;

import android.os.Bundle;

import atak.core.rv;

public interface b {
    Bundle preDrawCanvas(rv capture);

    void drawCanvas(rv capture, Bundle data);
}
