// Stand-in for the host's file-sharing database (com.galdetix.android.filesharing.android.service.c): shared-file
// records by type, added, listed and removed by file.
package com.galdetix.android.filesharing.android.service;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class c {
    /** Record types; b holds mission packages. */
    public enum a { a, b }

    private static final c INSTANCE = new c();
    private final Map<a, List<b>> records = new EnumMap<>(a.class);

    public static c a() {
        return INSTANCE;
    }

    public synchronized void a(b record, a type) {
        b(record.c(), type);
        records.computeIfAbsent(type, t -> new ArrayList<>()).add(record);
    }

    public synchronized List<b> a(a type) {
        return new ArrayList<>(records.getOrDefault(type, new ArrayList<>()));
    }

    public synchronized void b(File file, a type) {
        List<b> list = records.get(type);
        if (list != null) {
            list.removeIf(r -> r.c().getAbsolutePath().equals(file.getAbsolutePath()));
        }
    }
}
