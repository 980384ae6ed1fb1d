// Stand-in for the host's toolbar listener (com.galdetix.android.toolbar.b).
package com.galdetix.android.toolbar;

public interface b {
}
