// Stand-in for the host's CoT component (com.galdetix.android.cot.CotMapComponent): the external and internal dispatchers and the contacts of each server.
package com.galdetix.android.cot;

import com.galdetix.android.http.rest.ServerContact;
import com.galdetix.comms.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CotMapComponent {
    private static final CotMapComponent instance = new CotMapComponent();
    private static final e external = new e(true);
    private static final e internal = new e(false);
    private final Map<String, List<ServerContact>> contacts = new HashMap<>();

    public static CotMapComponent c() {
        return instance;
    }

    /** The external dispatcher. */
    public static e h() {
        return external;
    }

    /** The internal dispatcher. */
    public static e i() {
        return internal;
    }

    /** Adds a contact to a server. */
    public void a(String connectString, ServerContact contact) {
        contacts.computeIfAbsent(connectString, k -> new ArrayList<>()).add(contact);
    }

    /** The contacts of a server. */
    public List<ServerContact> b(String connectString) {
        return contacts.getOrDefault(connectString, new ArrayList<>());
    }
}
