// Stand-in for the host's contact (com.galdetix.android.contact.c): uid, name and extras.
package com.galdetix.android.contact;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public class c {
    private final String uid;
    private final String name;
    private final Bundle extras = new Bundle();

    public c(String uid, String name) {
        this.uid = uid;
        this.name = name;
    }

    /** The uid. */
    public String a() {
        return uid;
    }

    /** The display name. */
    public String e() {
        return name;
    }

    /** The extras (e.g. "team", "role"). */
    public Bundle f() {
        return extras;
    }

    public String getIconUri() {
        return null;
    }

    public int getIconColor() {
        return 0;
    }

    /** The contacts this one stands for: itself. */
    public List<c> a(boolean onlineOnly, boolean includeHidden) {
        return Collections.singletonList(this);
    }
}
