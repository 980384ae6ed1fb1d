// Stand-in for the host's map-item filter (com.galdetix.android.user.d.f).
package com.galdetix.android.user.d;

public interface f {
}
