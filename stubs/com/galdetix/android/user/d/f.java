// Stand-in for the host's map-item filter (com.galdetix.android.user.d.f): the uids of the items it lets through.
package com.galdetix.android.user.d;

import java.util.Set;

public class f {
    private final Set<String> uids;

    public f(Set<String> uids) {
        this.uids = uids;
    }
}
