// Stand-in for the host's shared-file record (com.galdetix.android.filesharing.android.service.b): a file offered
// for sharing, with its name, size, time, type, sender and, for a mission package, the manifest XML.
package com.galdetix.android.filesharing.android.service;

import java.io.File;

public class b {
    private final File file;
    private final String manifestXml;
    private final String sender;
    private final long time = System.currentTimeMillis();

    public b(File file, String manifestXml, String sender) {
        this.file = file;
        this.manifestXml = manifestXml;
        this.sender = sender;
    }

    public File c() { return file; }
    public String m() { return manifestXml; }
    public String f() { return file.getName(); }
    public String b() { return file.getAbsolutePath(); }
    public int a() { return (int) file.length(); }
    public Long h() { return time; }
    public String i() { return "application/zip"; }
    public String j() { return sender; }
    public int g() { return 100; }
    public String e() { return ""; }
}
