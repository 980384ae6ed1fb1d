// Stand-in for the host's parent overlay (com.galdetix.android.overlay.c).
package com.galdetix.android.overlay;

public interface c extends a {
}
