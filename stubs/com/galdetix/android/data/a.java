// Stand-in for the host's data manager (com.galdetix.android.data.a): its clear-content listeners.
package com.galdetix.android.data;

import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static final a INSTANCE = new a();

    private final CopyOnWriteArrayList<a$a> listeners = new CopyOnWriteArrayList<>();

    public static a a() {
        return INSTANCE;
    }

    public void a(a$a listener) {
        listeners.addIfAbsent(listener);
    }

    public void b(a$a listener) {
        listeners.remove(listener);
    }
}
