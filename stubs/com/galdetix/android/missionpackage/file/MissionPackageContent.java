// Stand-in for the host's mission-package entry (com.galdetix.android.missionpackage.file.MissionPackageContent):
// a zip entry (a file or a map item's CoT) with its parameters.
package com.galdetix.android.missionpackage.file;

import java.util.ArrayList;
import java.util.List;

public class MissionPackageContent {
    private final String zipEntry;
    private final boolean cot;
    final List<NameValuePair> parameters = new ArrayList<>();

    public MissionPackageContent(String zipEntry, boolean cot) {
        this.zipEntry = zipEntry;
        this.cot = cot;
    }

    public String getManifestUid() {
        return zipEntry;
    }

    public boolean isCoT() {
        return cot;
    }

    public void setParameter(String name, String value) {
        parameters.add(new NameValuePair(name, value));
    }

    public NameValuePair getParameter(String name) {
        for (NameValuePair p : parameters) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public String getParameterValue(String name) {
        NameValuePair p = getParameter(name);
        return p == null ? null : p.getValue();
    }
}
