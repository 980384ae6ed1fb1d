// Stand-in for the host's mission-package parameter (com.galdetix.android.missionpackage.file.NameValuePair).
package com.galdetix.android.missionpackage.file;

public class NameValuePair {
    private final String name;
    private final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
