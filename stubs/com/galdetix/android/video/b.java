// Stand-in for the host's video connection entry (com.galdetix.android.video.b): an alias for a video address.
package com.galdetix.android.video;

public class b {
    private final String alias;
    private final String address;

    public b(String alias, String address) {
        this.alias = alias;
        this.address = address;
    }

    public String getAlias() {
        return alias;
    }

    public String getAddress() {
        return address;
    }
}
